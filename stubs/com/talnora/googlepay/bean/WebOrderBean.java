/*
 * Stand-in for the billing service (not rebuilt here): a web order; the app gives none.
 */
package com.talnora.googlepay.bean;

public class WebOrderBean {
}
