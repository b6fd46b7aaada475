/*
 * Declares a view model that adds no members to BaseAuthViewModel and passes its Application
 * straight through.
 */
package com.briletor.clockplan.module.contact.viewmodel

import android.app.Application

import com.briletor.clockplan.BaseAuthViewModel

class DialogContactMenuViewModel(application: Application) : BaseAuthViewModel(application)
