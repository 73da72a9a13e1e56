/*
 * Adds no payload: only BaseInfo's code, message and success are mapped.
 */
package com.mk.mktail.bean;

public class BusinessSchoolBannerInfo extends BaseInfo {
}
