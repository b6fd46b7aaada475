/*
 * Inflates every generated binding class in a fixed list by calling its static
 * inflate(LayoutInflater) method through reflection, under the app theme, and checks that the
 * returned object is the generated Impl subclass. For each binding it then reads every public
 * field typed as a View and requires it to be non-null. It sets a newly built view model on
 * layouts that declare a setVm setter, then forces the bindings to run once. One test walks the
 * whole list in order, so the first failing layout stops the run.
 */
package com.briletor.clockplan.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.ViewDataBinding
import com.briletor.clockplan.BR
import com.briletor.clockplan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every layout of the app inflates through its binding class and the data-binding mapper: the
 * mapper picks the layout's Impl from the root tag, each tagged or id-mapped view lands in its
 * field with the class the field casts to, and the bindings execute with the layout's view model.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {

    /**
     * The binding classes under check. Adding a layout means adding its class here and raising the
     * count asserted below.
     */
    private val bindings = listOf(
        ActivityBulletchatBinding::class.java,
        ActivityClockinBinding::class.java,
        ActivityCommentBinding::class.java,
        ActivityContactBinding::class.java,
        ActivityContactNewfriendBinding::class.java,
        ActivityCreateplanBinding::class.java,
        ActivityCustomCameraBinding::class.java,
        ActivityLoginBinding::class.java,
        ActivityLoginVerifyBinding::class.java,
        ActivityLoginVerifyCheckBinding::class.java,
        ActivityMainBinding::class.java,
        ActivityNotifyBinding::class.java,
        ActivityPlanCameraCheckinBinding::class.java,
        ActivityPlanChooseContactBinding::class.java,
        ActivityPlanDetailBinding::class.java,
        ActivityReportBinding::class.java,
        ActivityUserGuideBinding::class.java,
        ActivityUsercenterBinding::class.java,
        ActivityVipPayBinding::class.java,
        ActivityWebOriginBinding::class.java,
        ActivityWelcomeBinding::class.java,
        DialogAddContactBinding::class.java,
        DialogChangeNicknameBinding::class.java,
        DialogChooseContactBinding::class.java,
        DialogChoosePicBinding::class.java,
        DialogChooseTimingBinding::class.java,
        DialogChooseWeekBinding::class.java,
        DialogConfirmBinding::class.java,
        DialogContactMenuBinding::class.java,
        DialogCreateCusItemBinding::class.java,
        DialogPlanCheckinBinding::class.java,
        DialogPlanCommentDetailBinding::class.java,
        DialogPlanCommentReportBinding::class.java,
        DialogPlanShareBinding::class.java,
        DialogSecretBinding::class.java,
        DialogShareBinding::class.java,
        DialogUnlockAdBinding::class.java,
        DialogVersionBinding::class.java,
        DialogVipSaleBinding::class.java,
        DialogWebviewMenuBinding::class.java,
        FragmentMainTabEachBinding::class.java,
        FragmentMainTabItemBinding::class.java,
        FragmentMainTabItemCusBinding::class.java,
        FragmentMainTabItemSystemBinding::class.java,
        FragmentMainTabMessageBinding::class.java,
        FragmentMainTabMineBinding::class.java,
        LayoutContactPopBinding::class.java,
        LayoutLoadingBinding::class.java,
        PopupPlanBulletchatMenuBinding::class.java,
        PopupPlanCommentMenuBinding::class.java
    )

    @Test
    fun everyLayoutInflatesToItsBindingAndBinds() {
        val app = RuntimeEnvironment.getApplication()
        // The ContextThemeWrapper applies Theme_ClockPlan to the inflater, so theme attributes
        // that the layouts reference resolve against the app theme.
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_ClockPlan))
        // Pins the list length, so adding or removing an entry without updating this number fails
        // the test.
        assertEquals(50, bindings.size)
        for (type in bindings) {
            // inflate is static on every generated binding, so it is invoked with a null receiver.
            // The cast assumes every listed class extends ViewDataBinding.
            val binding = type.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, inflater) as ViewDataBinding
            // The abstract binding's name plus "Impl" must match, so ActivityLoginBinding must
            // come back as ActivityLoginBindingImpl. Any other concrete class the mapper picks
            // fails here.
            assertEquals(type.name + "Impl", binding.javaClass.name)
            // Class.fields lists only public fields. The type filter keeps the View references and
            // skips fields of any other type.
            for (field in type.fields.filter { View::class.java.isAssignableFrom(it.type) }) {
                assertNotNull("${type.simpleName}.${field.name}", field.get(binding))
            }
            // Popups declare no variable; every other layout takes its view model as "vm".
            type.methods.firstOrNull { it.name == "setVm" }?.let { setVm ->
                val vm = setVm.parameterTypes[0].getConstructor(Application::class.java).newInstance(app)
                // setVariable returns true only when the binding knows the BR.vm id, so a layout
                // whose variable has a different name fails with its own name in the message.
                assertTrue(type.simpleName, binding.setVariable(BR.vm, vm))
            }
            // Evaluates the binding expressions immediately. An expression that throws on the view
            // model's initial values fails inside this test instead of at first layout.
            binding.executePendingBindings()
        }
    }
}
