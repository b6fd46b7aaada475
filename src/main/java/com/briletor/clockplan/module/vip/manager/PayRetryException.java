/*
 * Declares a checked exception with no fields, message or constructors of its own, so only its
 * type sets it apart.
 */
package com.briletor.clockplan.module.vip.manager;

public class PayRetryException extends Exception { }
