/*
 * A debug screen where each button runs one feature by hand against sample data: a plan check-in
 * dialog, video-to-frame extraction for a chosen home-screen widget, reward ads, a widget plan
 * fetch, widget settings and a local push broadcast. All wiring happens in onCreate, which enables
 * FFmpeg logging, binds each button through ViewAdapter.onClickCommand and fills a RadioGroup from
 * the repository's widget cache. The FFmpeg handler reads the selected radio button's tag back as
 * a widget id, so the group must be filled before that button is used. Network calls share one
 * pattern: show loading on subscribe, dismiss it and toast in both the success and error
 * callbacks.
 */
package com.briletor.clockplan

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import com.briletor.advertisement.AdConcatParam
import com.briletor.advertisement.AdConfigBean
import com.briletor.advertisement.AdManager
import com.briletor.advertisement.AdPositionType
import com.briletor.advertisement.AdType
import com.briletor.advertisement.AdcollaboratorType
import com.briletor.base.base.BaseViewModel
import com.briletor.base.base.rxjava3.RxJava3BaseCompositeDisposeContainer
import com.briletor.base.binding.command.BindingCommand
import com.briletor.base.binding.viewadapter.view.ViewAdapter
import com.briletor.base.utils.RxUtils
import com.briletor.base.utils.getGlobalString
import com.briletor.base.utils.showGlobalToast
import com.briletor.clockplan.base.Constant
import com.briletor.clockplan.base.LoginLogic
import com.briletor.clockplan.ext.dismissLoading
import com.briletor.clockplan.ext.getErrorMsg
import com.briletor.clockplan.ext.showLoading
import com.briletor.clockplan.ext.updatePercent
import com.briletor.clockplan.module.appwidget.updateAppwidgets
import com.briletor.clockplan.module.dialog.DialogPlanCheckIn
import com.briletor.clockplan.module.plan.activity.PlanChooseContactActivity
import com.briletor.clockplan.module.plan.dialog.DialogChooseContact
import com.briletor.clockplan.repo.Injection
import com.briletor.clockplan.repo.http.beans.MainMatterBean
import com.briletor.clockplan.repo.http.beans.MainMatterType
import com.briletor.clockplan.repo.http.beans.PlanBean
import com.briletor.clockplan.repo.http.beans.UserBean
import com.briletor.clockplan.repo.http.beans.request.MainItemRequestType
import com.briletor.jpush.PushArriveMsgConcat
import com.tbruyelle.rxpermissions3.RxPermissions
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.io.Serializable

class TestActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        //设置日志输出，默认不输出
        RxFFmpegInvoke.getInstance().setDebug(true)
        // Builds a sample PlanBean with a category, an owner, three members and the current time
        // as created_time. Of the two trailing lambdas, the first handles agree and the second
        // refuse; each dismisses with state loss allowed, so it does not throw after
        // onSaveInstanceState, then shows its label through showError.
        ViewAdapter.onClickCommand(findViewById<AppCompatButton>(R.id.btn_checkin_dialog), BindingCommand {
            DialogPlanCheckIn().showDialog(
                supportFragmentManager,
                PlanBean("1", "乖乖站好",
                    category = MainMatterBean("1", Constant.testImgs[0], "瞄瞄", false, MainMatterType.FREE, MainItemRequestType.SYSTEM),
                    owner = UserBean("12", "哈哈", Constant.testImgs[5]),
                    users = arrayListOf(
                        UserBean("1", "哎呀", Constant.testImgs[6]),
                        UserBean("2", "品撒大大", Constant.testImgs[7]),
                        UserBean("3", "撒大大大工友工", Constant.testImgs[8])
                    ),
                    created_time = System.currentTimeMillis()
                ),
                {
                it.dismissAllowingStateLoss()
                it.showError("同意")
            }) {
                it.dismissAllowingStateLoss()
                it.showError("拒绝")
            }
        }, false)
        //获取widget缓存
        Injection.provideDemoRepository().allAppWidgetCache
            ?.filter { it.userId != null }
            ?.forEachIndexed { index, bean ->
                findViewById<RadioGroup>(R.id.radioGroup)!!.addView(RadioButton(this).apply {
                    // Only cache entries with a non-null userId reach here; the nickname is the
                    // label and the tag holds widgetId. The FFmpeg handler later reads that tag
                    // back with a cast to Int. Passing index adds the buttons in cache order at
                    // the front of the group.
                    text = bean.userId?.nickname
                    tag = bean.widgetId
                }, index, RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        ViewAdapter.onClickCommand(findViewById<AppCompatButton>(R.id.btn_ffmpeg), BindingCommand{
            // RxPermissions emits one Boolean, true only if both storage permissions are granted;
            // the error consumer is empty, so failures are dropped.
            RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe ({
                // RadioGroup reports -1 when nothing is checked, which yields a null id. A tag
                // that is not an Int also yields null, so both cases end in the toast below.
                val id = findViewById<RadioGroup>(R.id.radioGroup)!!.checkedRadioButtonId.takeIf { it != -1 }?.let {
                    findViewById<RadioButton>(it)!!.tag as? Int
                }

                if (id != null) {
                // When permission is denied but a widget is selected, nothing at all happens.
                if (it) {
                val outPath = "/storage/emulated/0/Pictures/WeiXin/ImageOut"
                // An existing output path is deleted and recreated, otherwise just created, so
                // frames are written into a directory at that path.
                val dirFile = File(outPath).apply {
                    if (this.exists()) {
                        this.delete()
                        this.mkdirs()
                    } else this.mkdirs()
                }
                //mp4转图片
                val commandListTest = RxFFmpegCommandList()
                // Builds "-i input -r 15 -f image2 -y out/%d.png": 15 frames per second of video,
                // each frame written as a numbered PNG and existing files overwritten. A 4-second
                // clip gives about 60 files, named 1.png through 60.png.
                commandListTest.append("-i")
                commandListTest.append("/storage/emulated/0/Pictures/WeiXin/55.mp4")
                commandListTest.append("-r")
                commandListTest.append("15")
                 commandListTest.append("-f")
                commandListTest.append("image2")
                commandListTest.append("-y")
                commandListTest.append("${dirFile.absolutePath}${File.separator}%d.png")


                // Loading is shown before the command starts and is dismissed in onError, onFinish
                // and onCancel, so every ending path closes it.
                showLoading(BaseViewModel.ShowLoadingParam(null, "loading..."))
                RxFFmpegInvoke.getInstance()
                    .runCommandRxJava(commandListTest.build())
                    .subscribe(object : RxFFmpegSubscriber() {
                        override fun onError(message: String?) {
                            dismissLoading()
                            Log.e("tester", "rxFFmpeg onError==>${message}")
                        }

                        override fun onFinish() {
                            dismissLoading()
                            Log.e("tester", "rxFFmpeg onFinish==>")
                            // Widgets are refreshed only on API 23 and above, using the id
                            // captured from the selection when the click began.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                updateAppwidgets(this@TestActivity, intArrayOf(id))
                            }
                        }

                        override fun onProgress(progress: Int, progressTime: Long) {
                            Log.e("tester", "rxFFmpeg onProgress==>${progressTime}___$progressTime")
                            // Progress goes to the loading view, so the loading dialog must still
                            // be showing.
                            updatePercent(progress)
                        }

                        override fun onCancel() {
                            dismissLoading()
                            Log.e("tester", "rxFFmpeg onCancel==>")
                        }
                    })
                }
                } else {
                    showGlobalToast("请选择一个widget")
                }
            },{})
        }, false)
        ViewAdapter.onClickCommand(findViewById<AppCompatButton>(R.id.btn_tt_ad), BindingCommand{
            // Fetches the ad config for the custom-material position and runs it through
            // RxUtils.schedulersTransformer before subscribing.
            Injection.provideDemoRepository().fetchAdvConfig(AdPositionType.CATEGORY_CUSTOM_MATERIAL)
                .compose(RxUtils.schedulersTransformer())
                .subscribe({
                    dismissLoading()
                    // The ad parameters come from the fetched config's collaborator and code plus
                    // the logged-in user id; any of them may be null when data is null. The
                    // callback toasts the collaborator, ad code and reward once the reward video
                    // completes.
                    AdManager().showAd(this, AdConcatParam(it.data?.collaborator, it.data?.code, LoginLogic.userId()),
                        { collaborator, adCode, reward -> showGlobalToast("激励视频广告观看完成${collaborator}__${adCode}___${reward}") }, it.data)
                }, {
                    dismissLoading()
                    showGlobalToast(it.getErrorMsg())
                }, {

                }, object : RxJava3BaseCompositeDisposeContainer(null){
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        showLoading(BaseViewModel.ShowLoadingParam(d, getGlobalString(R.string.loading)))
                    }
                })
        }, false)
        ViewAdapter.onClickCommand(findViewById<AppCompatButton>(R.id.btn_tt_adtest), BindingCommand{
        }, false)
        ViewAdapter.onClickCommand(findViewById<AppCompatButton>(R.id.btn_gdt_ad), BindingCommand{
            // The config is built in place rather than fetched, and the same collaborator and
            // position code are passed both in AdConcatParam and in the config.
            val adConfigBean = AdConfigBean("test广点通广告", "YOUR_GDT_POS_ID", "拴q计划", AdPositionType.TASK, AdcollaboratorType.GUANG_DIAN_TONG, AdType.INCENTIVE_SCREEN_VIDEO)
            AdManager().showAd(this, AdConcatParam(AdcollaboratorType.GUANG_DIAN_TONG, "YOUR_GDT_POS_ID", LoginLogic.userId()),
                { collaborator, adCode, reward -> showGlobalToast("激励视频广告观看完成${collaborator}__${adCode}___${reward}") }, adConfigBean)

        }, false)
        ViewAdapter.onClickCommand(findViewById<AppCompatButton>(R.id.btn_widget_plan), BindingCommand{
            DialogChooseContact().apply {
                // Opens the contact chooser with no preselected users. Only the third callback
                // argument is used: the first chosen user's id, or an empty string when it is
                // null, is passed on as the plan id.
                this.show(supportFragmentManager, arrayListOf()) { _, _, users ->
                    //加载计划
                    loadWidgetPlan(users[0].id ?: "")
                }
            }
        }, false)
        ViewAdapter.onClickCommand(findViewById<AppCompatButton>(R.id.btn_widget_setting), BindingCommand{
            startActivity(Intent(this, PlanChooseContactActivity::class.java))
        }, false)
        ViewAdapter.onClickCommand(findViewById<AppCompatButton>(R.id.btn_push_receiver_test), BindingCommand{
            val intent = Intent()
            // The action is built from packageName and setPackage limits delivery to this app, so
            // only a receiver in this package registered for this action gets the broadcast.
            intent.action="${packageName}.push.MY_PUSH_ARRIVE_RECEIVER"
            intent.setPackage(packageName)
            // The payload is put as a Serializable under "push_extra", the key the receiver is
            // expected to read.
            intent.putExtra("push_extra", PushArriveMsgConcat(
                "appkey",
                "p1.msgId",
                "p1.appId",
                1,
                1,
                "p1.notificationTitle",
                "p1.notificationContent",
                ""
            ) as Serializable)
            Log.e("ClockPlanJPushReceiver:","onNotifyMessageArrived==>${"发送了广播"}")
            sendBroadcast(intent)
        }, false)
    }

    /**
     * Fetches the widget plan for the given id, toasts the response message on success or the
     * parsed error on failure, and dismisses loading in both cases with the true flag. Loading is
     * shown on subscribe with the Disposable attached, the same as the ad config request.
     */
    private fun loadWidgetPlan(planId: String) {
        Injection.provideDemoRepository().fetchWidgetPlan(planId)
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                dismissLoading(true)
                showGlobalToast(it.message)
            }, {
                dismissLoading(true)
                showGlobalToast(it.getErrorMsg())
            }, {
            }, object : RxJava3BaseCompositeDisposeContainer(null) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    showLoading(BaseViewModel.ShowLoadingParam(d, getGlobalString(R.string.loading)))
                }
            })
    }

}
