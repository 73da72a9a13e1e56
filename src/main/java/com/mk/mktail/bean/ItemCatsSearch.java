/*
 * Declares an empty class with no fields or methods, so as written it carries no data.
 */
package com.mk.mktail.bean;

public class ItemCatsSearch {
}
