/*
 * Shows a full-screen incoming-session screen built from JSON carried in the intent, then lets the
 * user accept, decline or wait for a countdown to expire. handleIntent parses the payload and,
 * unless it repeats the current session with no action, resets per-session state and then runs
 * setupUi and startCountdown. setupUi may accept or decline at once when the intent action asks
 * for it. Ringtone muting and socket commands go out as EventBus posts, while joining goes through
 * CallConnectViewModel, whose observed results open the app's launch activity and close this
 * screen. Subscriptions live in a CompositeDisposable that is cleared for each new session and
 * disposed in onDestroy.
 */
package com.obmefen.flutter_callkit_incoming.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import adapters.TopicAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import binding.ListPageBinding
import callkit.R
import app.callkit.UiJsonUtils
import db.CountryFlagUtils
import db.DialogBuilder
import db.EventBus
import db.HtmlImageGetter
import db.ImageLoader
import db.LatexTagHandler
import db.RingtoneMuteEvent
import db.SocketMessage
import app.dialog.CancelReasonSheet
import app.dialog.MessageDialog
import io.reactivex.rxjava3.disposables.CompositeDisposable
import extensions.hasText
import extensions.hide
import extensions.setGradientBackground
import extensions.show
import io.reactivex.rxjava3.core.Observable
import status.OnlineStatusManager
import io.reactivex.rxjava3.schedulers.Schedulers
import app.callconnect.CallConnectViewModel
import zoom.ImageZoom

import com.obmefen.flutter_callkit_incoming.models.IncomingSessionData
import com.obmefen.flutter_callkit_incoming.models.JoinClassroomModel
import com.obmefen.flutter_callkit_incoming.services.TutorOnlineService

import java.util.concurrent.TimeUnit

class CallReceiveActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before observeViewModel and handleIntent run, because both read views
     * from it; any access before onCreate throws.
     */
    lateinit var binding: ListPageBinding
    
    /**
     * Holds the countdown subscription, so clearing it stops the timer of a replaced session and
     * disposing it in onDestroy stops the timer of a closed screen.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Created on first access, which is observeViewModel in onCreate, so the provider scopes it to
     * this activity.
     */
    private val viewModel: CallConnectViewModel by lazy {
        ViewModelProvider(this)[CallConnectViewModel::class.java]
    }
    /**
     * Replaced on every handled intent; setupUi closes the screen when it is null.
     */
    private var sessionData: IncomingSessionData? = null
    private var joinData: JoinClassroomModel? = null
    /**
     * Kept so that handleIntent can still reach a reason sheet opened for an earlier session.
     */
    private var cancelSheet: CancelReasonSheet? = null
    /**
     * True once ringing was stopped by the user or by a decline; onResume then skips restarting
     * the ringtone. handleIntent resets it for each new session.
     */
    private var silenced = false
    private var dialogBuilder: DialogBuilder? = null
    /**
     * Holds the intent action, which is compared against CallState names.
     */
    private var callState = CallState.NONE.toString()
    
    
    override fun onBackPressed() {
        // back navigation is disabled on this screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CountryFlagUtils.register(this)
        // Must come before observeViewModel and handleIntent, since both touch binding.
        binding = DataBindingUtil.setContentView<ListPageBinding>(this, R.layout.activity_call_receive)
        observeViewModel()
        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        viewModel.dispose()
        CountryFlagUtils.unregister(this)
    }

    /**
     * Either volume key silences the ringtone and hides the silent button. Returning true for
     * every key consumes all keys, so volume never changes and no key reaches default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            onSilenceClick(binding.silentButton)
            
        }
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { handleIntent(it) }
    }

    /**
     * Posts the same event that onSilenceClick posts, so ringing stops whenever the screen leaves
     * the foreground; onResume posts true again unless silenced is set.
     */
    override fun onPause() {
        super.onPause()
        Log.d("CallkitIncomingPlugin", "onPause() call receiver activity")
        EventBus.post(RingtoneMuteEvent(false))
    }

    /**
     * If this session's classroom is already the current one in TutorOnlineService, the screen
     * closes without announcing itself or ringing. Otherwise it posts RENDER_CALL_PUSH with the
     * room's classroom id, or -1 when there is no room.
     */
    override fun onResume() {
        super.onResume()
        if (sessionData?.details?.classroomId?.equals(TutorOnlineService.getLastClassroomId()) == true) {
            finish()
            return
        }
        Log.d("CallkitIncomingPlugin", "onResume() callReceiveActivity")
        EventBus.post(SocketMessage("RENDER_CALL_PUSH", sessionData?.room?.classroomId ?: -1))
        if (!silenced) {
            EventBus.post(RingtoneMuteEvent(true))
        }
    }

    /**
     * Also called from onKeyDown with the silent button; whichever view is passed gets hidden.
     */
    fun onSilenceClick(view: View) {
        EventBus.post(RingtoneMuteEvent(false))
        hide(view)
        silenced = true
    }

    /**
     * Wires the view model's outputs. The loading state toggles the connect dialog, a joined
     * classroom first marks the user offline and then launches the session, errors open a
     * MessageDialog, and a true connected state closes this screen.
     */
    private fun observeViewModel() {
        viewModel.loading.observe(this) { if (it) showConnectDialog() else dismissConnectDialog() }
        viewModel.joinedClassroom.observe(this) {
            goOffline()
            it?.let(::joinSession)
        }
        viewModel.errorMessage.observe(this) {
            MessageDialog.newInstance(it).show(supportFragmentManager, MessageDialog::class.java.canonicalName)
        }
        viewModel.connectedState.observe(this) {
            if (it) finish()
        }
    }

    /**
     * Dismisses any earlier dialog first, so repeated loading signals never stack dialogs; only
     * the newest builder stays referenced.
     */
    private fun showConnectDialog() {
        dismissConnectDialog()
        dialogBuilder = DialogBuilder(this)
        dialogBuilder?.show()
    }

    private fun dismissConnectDialog() {
        dialogBuilder?.dismissDialog()
    }

    /**
     * The previous classroom id is read before sessionData is overwritten. Example: classroom 7
     * arriving again with action NONE returns early, leaving the running countdown and UI
     * untouched. Classroom 7 with action ACCEPTED goes through the full reset and setup, which
     * accepts at once. sessionData itself is replaced even on the early return.
     */
    private fun handleIntent(intent: Intent) {
        val previousClassroomId = sessionData?.details?.classroomId
        val incomingData = intent.getStringExtra("KEY_CALL_DATA")
        sessionData = UiJsonUtils.fromJson(IncomingSessionData::class.java, incomingData)
        callState = intent.action ?: CallState.NONE.toString()
        // same session delivered again without a new action: keep the current screen
        if (sessionData?.details?.classroomId?.equals(previousClassroomId) == true && callState == CallState.NONE.toString()) {
            return
        }
        // Reset before rebuilding: silenced goes back to false so ringing can resume, and clearing
        // disposables stops the old countdown so two timers never run together.
        silenced = false
        disposables.clear()
        supportFragmentManager.popBackStack()
        cancelSheet?.dismiss()
        setupUi()
        startCountdown()
    }

    private fun setupUi() {
        val data = sessionData ?: run {
            finish()
            return
        }
        // A positive delay disables the accept button while the bar animates from 0 to 100 over
        // that many milliseconds. A zero or missing delay enables the button at once with a full
        // bar.
        val delayTime = data.delayTime ?: 0L
        if (delayTime > 0) {
            animateProgress(delayTime)
        } else {
            binding.actionButton.isEnabled = true
            binding.progressIndicator.progress = 100
        }
        // An ACCEPTED or DECLINED action is carried out before the rest of the UI is built.
        // DECLINED also sets silenced, so onResume leaves the ringtone off and the silent button
        // ends up hidden.
        when (callState) {
            CallState.ACCEPTED.toString() -> {
                acceptCall()
            }
            CallState.DECLINED.toString() -> {
                silenced = true
                declineCall()
            }
        }
        val zoomBuilder = ImageZoom.Builder(this)
            .setAnimated(false)
            .target(binding.questionImage)
        zoomBuilder.attach()
        // Only a session with a tag shows the tag container; the hex strings are fallback gradient
        // colors for missing values.
        data.details?.tag?.let { tag ->
            val color1 = tag.colorStart ?: "#4285f4"
            val color2 = tag.colorEnd ?: "#5eb1ff"
            show(binding.tagContainer)
            setGradientBackground(binding.tagContainer, intArrayOf(Color.parseColor(color1), Color.parseColor(color2)))
            if (tag.value?.hasText() == true) {
                show(binding.summaryText)
                binding.summaryText.text = tag.value
            } else {
                hide(binding.summaryText)
            }
            tag.textColor?.let {
                binding.summaryText.setTextColor(ContextCompat.getColor(this, R.color.color_primary))
            }
            if (tag.icon.isNullOrEmpty()) {
                hide(binding.actionImage)
            } else {
                show(binding.actionImage)
                ImageLoader.load(binding.actionImage, tag.icon)
            }
        }
        val isInternational = data.question?.student?.isInternational ?: false
        val businessName = data.question?.student?.filoForBusiness?.name
        // The first matching branch wins. A non-empty business name other than the excluded one
        // shows only bottomLayout, even for chat or international sessions. Otherwise chat or
        // international shows contentLayout, and anything else shows infoLayout.
        when {
            businessName?.hasText() == true && businessName != "Acme"  -> {
                hide(binding.contentLayout)
                hide(binding.infoLayout)
                show(binding.bottomLayout)
                binding.rowText.text = businessName
            }
            data.sessionType == "CHAT" || isInternational -> {
                hide(binding.bottomLayout)
                show(binding.contentLayout)
                hide(binding.infoLayout)
            }
            else -> {
                hide(binding.bottomLayout)
                hide(binding.contentLayout)
                show(binding.infoLayout)
            }
        }
        if (data.sessionType == "CHAT") {
            show(binding.headerLayout)
        } else {
            hide(binding.headerLayout)
        }
        // For international students the flag image comes from the country code and hides without
        // one. The subtitle is set to an empty string when there is no country name, so an earlier
        // session's text does not linger.
        if (isInternational) {
            show(binding.footerLayout)
            val countryCode = sessionData?.question?.student?.countryCode
            val countryName = sessionData?.question?.student?.countryName
            if (countryCode?.hasText() == true) {
                binding.photoImage.visibility = View.VISIBLE
                binding.photoImage.setImageResource(CountryFlagUtils.getFlagResource(countryCode))
            } else {
                binding.photoImage.visibility = View.GONE
            }
            if (countryName?.hasText() == true) {
                binding.subtitleText.text = countryName
            } else {
                binding.subtitleText.text = ""
            }

            binding.rowText.text = businessName


        } else {
            hide(binding.footerLayout)
        }
        // Topic 32 marks the view model as accepted, shows detailText and uses the accent color,
        // and the topic list is hidden for it further down. Topic 44 uses the secondary color. Any
        // other topic gets a primary row over a secondary frame.
        when (data.details?.topic) {
            32 -> {
                viewModel.accepted = true
                show(binding.detailText)
                binding.rowLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_accent))
                binding.frameContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.color_accent))
            }
            44 -> {
                hide(binding.detailText)
                binding.rowLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_secondary))
                binding.frameContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.color_secondary))
            }
            else -> {
                hide(binding.detailText)
                binding.rowLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_primary))
                binding.frameContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.color_secondary))
            }
        }
        
        // Images inside the question HTML are sized against the screen width minus the value
        // returned for 60dp, measured in this view's context.
        val imageGetter = HtmlImageGetter(this, binding.questionText, UiJsonUtils.getScreenWidth() - UiJsonUtils.dpToPxInContext(60f, binding.root.context))
        if (data.question.questionText?.hasText() == true) {
            // API 24 and above use the overload that takes FROM_HTML_MODE_LEGACY; older versions
            // use the flagless overload. Both pass the image getter and a LaTeX handler sized to
            // the question text.
            val fromHtml = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(data.question.questionText, Html.FROM_HTML_MODE_LEGACY, imageGetter, LatexTagHandler(binding.questionText.textSize))
            } else {
                Html.fromHtml(data.question.questionText, imageGetter, LatexTagHandler(binding.questionText.textSize))
            }
            binding.questionText.text = fromHtml
            show(binding.questionText)
        } else {
            hide(binding.questionText)
        }
        if (data.question.topics.isNullOrEmpty() || data.details?.topic == 32) {
            hide(binding.recyclerList)
        } else {
            show(binding.recyclerList)
            binding.recyclerList.adapter = TopicAdapter(data.question.topics)
        }
        if (data.question.questionImage?.hasText() == true) {
            show(binding.questionImage)
            ImageLoader.load(binding.questionImage, data.question.questionImage)
        } else {
            hide(binding.questionImage)
        }
        // Listeners are set again on every setup; they call methods that read sessionData at click
        // time, so they always act on the current session.
        binding.actionButton.setOnClickListener {
            acceptCall()
        }
        binding.secondaryButton.setOnClickListener {
            declineCall()
        }
        // The silent button is visible only while ringing has not been silenced, which after a
        // reset means unless the action was DECLINED.
        if (silenced) {
            hide(binding.silentButton)
        } else {
            show(binding.silentButton)
        }
    }

    /**
     * Stops ringing, cancels the notification keyed by the room's classroom id and asks the view
     * model to join. The outcome arrives through the observers set in observeViewModel.
     */
    private fun acceptCall() {
        
        EventBus.post(RingtoneMuteEvent(false))
        sessionData?.let {
            cancelNotification(it.room?.classroomId ?: 0L)
            viewModel.requestJoin(it)
        }

    }

    // counts down from 59 once per second and closes the screen when it runs out
    private fun startCountdown() {
        // The lambda maps tick n to 59 - n. Tick 0 shows 59, tick 58 shows 1 and tick 59 gives 0,
        // which closes the screen. The completion handler also closes it unless it is already
        // finishing, while errors are only logged.
        val disposable = Observable
            .interval(0, 1, TimeUnit.SECONDS)
            .take(60)
            .map { 59 - it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it > 0) {
                    binding.emptyText.text = it.toString()
                    binding.loadingBar.progress = it.toInt()
                } else {
                    finish()
                }
            }, {
                Log.e(CallReceiveActivity::class.java.simpleName, it.message ?: "")
            }, {
                if (!isFinishing) {
                    finish()
                } else {
                    Log.d("CallkitIncomingPlugin", "Finish already called")
                }
            })
        disposables.add(disposable)
    }

    /**
     * Opens the app's own launch activity, copying only the launch intent's filter fields. If this
     * activity is its task's root, the activity starts in a fresh, cleared task; otherwise an
     * existing instance above is cleared and reused. The join model and the session details travel
     * as JSON extras. On API 26 and above the keyguard dismissal is requested before this task is
     * finished and removed. With no launch intent it logs and throws.
     */
    private fun joinSession(joinClassroomModel: JoinClassroomModel) {

        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)?.cloneFilter()
        val flags = if (isTaskRoot) {
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        } else {
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        launchIntent?.addFlags(flags)
        val joinDataAsString = UiJsonUtils.toJson(joinClassroomModel)!!
        // Stored before launching, so the activity keeps the model it joined with.
        joinData = joinClassroomModel
        val session = UiJsonUtils.toJson(sessionData?.details)!!

        launchIntent?.let {
            Log.d("CallkitIncomingPlugin", "Intent is not null, starting main activity")
            it.putExtra("joinData", joinDataAsString)
            it.putExtra("details", session)
            startActivities(arrayOf(it))

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                keyguardManager.requestDismissKeyguard(this, null)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask()
            } else {
                finish()
            }
        } ?: run {
            Log.e("CallkitIncomingPlugin", "intent == null in join session")
            throw RuntimeException("intent == null in joinSession")
        }


    }

    /**
     * Two listeners split the job: one disables the accept button on start and the other enables
     * it on end. The update listener copies 0 to 100 into the bar. The accelerate-decelerate curve
     * is symmetric, so with a 3000 ms delay the bar reads 50 at about 1500 ms and moves slowest
     * near both ends.
     */
    private fun animateProgress(delayTimeMillis: Long) {
        val animator = ValueAnimator.ofInt(0, 100)
        animator.duration = delayTimeMillis
        animator.interpolator = AccelerateDecelerateInterpolator()

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.actionButton.isEnabled = false
            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Activer le bouton une fois l'animation terminée
                binding.actionButton.isEnabled = true
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        animator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            binding.progressIndicator.progress = progress
        }

        animator.start()
    }

    /**
     * The id is the classroom id truncated to Int, or 0 when there is no room. Posting the mute
     * event here again keeps ringing stopped whatever order callers use.
     */
    private fun cancelNotification(notifyId: Long) {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(notifyId.toInt())
        EventBus.post(RingtoneMuteEvent(false))
    }
    
    /**
     * Stops ringing, cancels the notification and sends a decline command for the room. When
     * decline reasons exist, a CancelReasonSheet opens and keeps this screen up; otherwise the
     * screen closes immediately.
     */
    private fun declineCall() {
        EventBus.post(RingtoneMuteEvent(false))
        sessionData?.let {
            cancelNotification(it.room?.classroomId ?: 0L)
            declineRequest(it.room?.classroomId ?: 0L)
        }
        val declineCount = sessionData?.declineReasons?.size ?: 0
        if (declineCount > 0) {
            cancelSheet = CancelReasonSheet.newInstance(sessionData?.room?.classroomId, sessionData?.declineReasons!!)
            cancelSheet?.show(supportFragmentManager, CancelReasonSheet::class.java.canonicalName)
        } else {
            finish()
        }
    }
    
    /**
     * Sends COMMAND_DECLINE_REQUEST with the classroom id as the socket message payload.
     */
    private fun declineRequest(classroomId: Long) {
        EventBus.post(SocketMessage("COMMAND_DECLINE_REQUEST", classroomId))
    }

    /**
     * Stores the offline status and announces it over the socket before joinSession launches the
     * session.
     */
    private fun goOffline() {
        OnlineStatusManager.setOnline(this, false)
        EventBus.post(SocketMessage("COMMAND_GO_OFFLINE"))
    }

    /**
     * Names are sent as intent action strings via toString and compared the same way in
     * handleIntent and setupUi.
     */
    enum class CallState {
        ACCEPTED, DECLINED, NONE
    }
    
    /**
     * Both factories store the session as JSON under KEY_CALL_DATA and the state in the intent
     * action, which is exactly what handleIntent reads back.
     */
    companion object IntentFactory {
        fun createIntent(
            context: Context,
            data: IncomingSessionData?,
            callState: String = CallState.NONE.toString(),
        ): Intent {
            val intent = Intent(context, CallReceiveActivity::class.java)
            intent.putExtra("KEY_CALL_DATA", UiJsonUtils.toJson(data))
            intent.action = callState
            // NEW_TASK lets this intent be started from a context that is not an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }


        fun createNewTaskIntent(
            context: Context,
            data: IncomingSessionData?,
            callState: String = CallState.NONE.toString(),
        ): Intent {
            val intent = Intent(context, CallReceiveActivity::class.java)
            intent.putExtra("KEY_CALL_DATA", UiJsonUtils.toJson(data))
            intent.action = callState
            // Without NEW_TASK, CLEAR_TOP with SINGLE_TOP lets an instance already on top receive
            // the intent through onNewIntent.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }

        
    }
}
