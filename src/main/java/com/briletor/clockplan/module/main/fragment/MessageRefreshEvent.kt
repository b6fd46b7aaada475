/*
 * Declares an empty class that has no fields, so an instance carries nothing but its type.
 */
package com.briletor.clockplan.module.main.fragment

class MessageRefreshEvent
