/*
 * Declares a view model that adds nothing to BaseViewModel beyond the constructor.
 */
package com.briletor.clockplan.module.main.viewmodel

import android.app.Application

import com.briletor.base.base.BaseViewModel

class DialogConfirmViewModel(application: Application) : BaseViewModel(application)
