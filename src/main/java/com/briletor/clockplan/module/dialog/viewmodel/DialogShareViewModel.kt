/*
 * Adds no state or methods of its own beyond BaseViewModel.
 */
package com.briletor.clockplan.module.dialog.viewmodel

import android.app.Application
import com.briletor.base.base.BaseViewModel

class DialogShareViewModel(application: Application): BaseViewModel(application) {
}
