/*
 * Shows a camera limited to still capture and binds it to this activity's lifecycle once the
 * camera permission is granted. If the request throws, handlePermissionError gets the exception
 * and the screen closes. A finished capture goes to done, which sets RESULT_OK with the file and
 * its type and finishes. Camera errors only show a message and leave the screen open.
 */
package com.briletor.clockplan.module.plan.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.clockplan.BaseSuperActivity
import com.briletor.clockplan.databinding.ActivityCustomCameraBinding
import com.briletor.clockplan.ext.handlePermissionError
import com.briletor.clockplan.module.permisstions.requestPermissionsForResult
import com.briletor.clockplan.module.plan.viewmodel.CustomCameraViewModel
import com.briletor.flowcamera.FlowCameraView
import com.briletor.flowcamera.listener.FlowCameraListener
import kotlinx.coroutines.launch
import java.io.File

/**
 * @desc ：自定义相机 — takes one picture and returns it as the activity result (CustomCameraConcat
 * under "extra_params_key"), as DialogCreateCusItem reads it.
 */
class CustomCameraActivity : BaseSuperActivity<CustomCameraViewModel, ActivityCustomCameraBinding>() {

    override fun needTransView(): View = databinding.back

    override fun initData(bundle: Bundle?) {
        databinding.flowCamera.apply {
            bindCaptureLayout(databinding.captureLayout)
            // BUTTON_STATE_ONLY_CAPTURE limits the capture button to taking pictures.
            setCaptureMode(FlowCameraView.BUTTON_STATE_ONLY_CAPTURE)
            setFlowCameraListener(object : FlowCameraListener {
                override fun captureSuccess(file: File) = done(file, CustomCameraType.IMAGE)

                override fun recordSuccess(file: File) = done(file, CustomCameraType.VIDEO)

                override fun onError(errorCode: Int, message: String?, cause: Throwable?) {
                    showError(message)
                }
            })
        }
        // The request suspends inside lifecycleScope, so it is tied to this activity's lifecycle
        // rather than blocking initData.
        lifecycleScope.launch {
            try {
                requestPermissionsForResult(this@CustomCameraActivity, arrayOf(Manifest.permission.CAMERA))
                // The camera is bound only after the permission is granted, so the preview does
                // not start before then.
                databinding.flowCamera.setBindToLifecycle(this@CustomCameraActivity)
            } catch (e: Exception) {
                // Any exception from the request ends the screen without a setResult call, so the
                // caller receives the default cancelled result.
                handlePermissionError(e)
                finish()
            }
        }
    }

    private fun done(file: File, type: CustomCameraType) {
        // setResult has to come before finish for the caller to get this result, which it reads
        // from extra_params_key.
        setResult(RESULT_OK, Intent().putExtra("extra_params_key", CustomCameraConcat(file, type)))
        finish()
    }

    override fun initViewListener() {
        super.initViewListener()
        ViewAdapter.onClickCommand(databinding.cameraReverse, BindingCommand {
            databinding.flowCamera.switchCamera()
        }, false)
    }
}
