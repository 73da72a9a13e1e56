/*
 * A Serializable type with no fields, so its instances carry no data.
 */
package com.mk.mktail.bean;

import java.io.Serializable;

public class ServiceCentreComboBO implements Serializable {
}
