/*
 * Declares no members of its own, so all its behaviour comes from BaseAuthViewModel.
 */
package com.briletor.clockplan.module.web.viewmodel

import android.app.Application

import com.briletor.clockplan.BaseAuthViewModel

class DialogWebViewMenuViewModel(application: Application): BaseAuthViewModel(application)
