/*
 * Declares no members of its own, so it behaves exactly as BaseViewModel does.
 */
package com.briletor.clockplan.module.web.viewmodel

import android.app.Application

import com.briletor.base.base.BaseViewModel

class WebOriginViewModel(application: Application): BaseViewModel(application)
