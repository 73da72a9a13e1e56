/*
 * Serializable class with no fields or methods of its own.
 */
package com.mk.mktail.bean;

import java.io.Serializable;

public class GoodsShowEvaluation implements Serializable {
}
