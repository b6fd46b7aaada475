/*
 * Checks the user in to a plan with a captured picture or a short video. The plan read at start is
 * placed in the view model, and the camera accepts both capture and recording. Each successful
 * capture stores its file path in the view model and then calls checkIn. The camera is bound to
 * this lifecycle only after camera and microphone access are granted; if the request throws, the
 * error is handled and the screen closes. The plan is saved and restored under the same key across
 * recreation.
 */
package com.briletor.clockplan.module.plan.activity

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.clockplan.BaseSuperActivity
import com.briletor.clockplan.databinding.ActivityPlanCameraCheckinBinding
import com.briletor.clockplan.ext.getParcelParam
import com.briletor.clockplan.ext.handlePermissionError
import com.briletor.clockplan.ext.saveParcelParam
import com.briletor.clockplan.module.permisstions.requestPermissionsForResult
import com.briletor.clockplan.module.plan.viewmodel.PlanCameraCheckInViewModel
import com.briletor.clockplan.repo.http.beans.PlanBean
import com.briletor.flowcamera.FlowCameraView
import com.briletor.flowcamera.listener.FlowCameraListener
import kotlinx.coroutines.launch
import java.io.File

/**
 * @desc ：拍照打卡 — a picture (or a video, sent as a gif) with a comment checks the user in to the
 * plan passed in; confirming the capture sends it.
 */
class PlanCameraCheckInActivity :
    BaseSuperActivity<PlanCameraCheckInViewModel, ActivityPlanCameraCheckinBinding>() {

    /**
     * Filled in by initParam, and initData copies it into observePlan.
     */
    private var plan: PlanBean? = null

    override fun needTransView(): View = databinding.back

    override fun initParam(savedInstanceState: Bundle?): Boolean {
        // With no plan found, the method returns false and plan stays null.
        plan = getParcelParam<PlanBean>(savedInstanceState, "extra_params_key") ?: return false
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveParcelParam(outState, "extra_params_key", plan)
    }

    override fun initData(bundle: Bundle?) {
        viewmodel.observePlan.set(plan)
        databinding.flowCamera.apply {
            bindCaptureLayout(databinding.captureLayout)
            setCaptureMode(FlowCameraView.BUTTON_STATE_BOTH)
            // Both tap and hold are enabled here, with setRecordVideoMaxTime(10) limiting
            // recording.
            setRecordVideoMaxTime(10)
            setFlowCameraListener(object : FlowCameraListener {
                override fun captureSuccess(file: File) = checkIn(file)

                // A picture and a video take the same path, and no media type is passed along,
                // unlike in CustomCameraActivity.
                override fun recordSuccess(file: File) = checkIn(file)

                override fun onError(errorCode: Int, message: String?, cause: Throwable?) {
                    showError(message)
                }
            })
        }
        // The camera opens (and follows this screen's lifecycle) once the permissions are granted
        lifecycleScope.launch {
            try {
                // RECORD_AUDIO is requested together with CAMERA because recording is allowed; if
                // the request throws for either, the screen closes.
                requestPermissionsForResult(
                    this@PlanCameraCheckInActivity,
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                )
                databinding.flowCamera.setBindToLifecycle(this@PlanCameraCheckInActivity)
            } catch (e: Exception) {
                handlePermissionError(e)
                finish()
            }
        }
    }

    private fun checkIn(media: File) {
        // checkIn takes no arguments, so the path has to be in observeMedia before it is called.
        viewmodel.observeMedia.set(media.absolutePath)
        viewmodel.checkIn()
    }

    override fun initViewListener() {
        super.initViewListener()
        ViewAdapter.onClickCommand(databinding.cameraReverse, BindingCommand {
            // Only the lens is switched; the capture mode and the listener stay as set in
            // initData.
            databinding.flowCamera.switchCamera()
        }, false)
    }
}
