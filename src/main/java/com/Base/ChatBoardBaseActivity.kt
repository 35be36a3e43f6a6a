/*
 * Shows a chat-style bottom sheet that guides the user through choices and either starts a
 * data-sharing flow or sends feedback. chooseChatBoardTypeDialog builds the sheet and wires its
 * buttons; each choice reveals the next panel once a typewriter animation ends. The
 * device-transfer path records a question type, and the later Android or iOS tap turns it into a
 * local broadcast. The query path builds issue or suggestion text, checks the email and details,
 * and calls ChatBoardManager. The dialog and progressbar fields are stored by
 * chooseChatBoardTypeDialog so that onSubmitChatBoardFeedback can close the sheet and stop the
 * spinner.
 */
package com.Base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.manager.ChatBoardManager
import com.network.listner.OnChatBoardListner
import com.nitish.typewriterview.TypeWriterView
import com.utils.BaseUtils
import com.example.chatboardlib.R

import engine.app.analytics.logGAEvents

import java.util.regex.Pattern

/**
 * Base activity meant to be extended; it passes itself to ChatBoardManager as the
 * OnChatBoardListner that receives the feedback-submitted callback.
 */
open class ChatBoardBaseActivity : AppCompatActivity(), OnChatBoardListner {
    private var sharedPreferences: SharedPreferences? = null
    /**
     * Holds the most recently built bottom sheet; each call to chooseChatBoardTypeDialog replaces
     * it, and the submit callback dismisses whichever one is stored.
     */
    private var dialog: BottomSheetDialog? = null
    /**
     * Made visible when a query is submitted and hidden again only in onSubmitChatBoardFeedback,
     * so it stays visible until that callback arrives.
     */
    private var progressbar: ProgressBar? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Preferences are fetched only once per instance, on the first onCreate.
        if (sharedPreferences == null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        }
        sharedPreferences!!.getInt("PREF_LANGUAGE_POSTION", 0)
    }

    /**
     * Builds and shows the sheet. All listeners close over local view references and the two local
     * state variables below, so every call starts a fresh conversation with its own state.
     */
    open fun chooseChatBoardTypeDialog(context: Context) {
        // Registers this activity before any listener runs, so a later submit can reach
        // ChatBoardManager and get its callback routed back here.
        ChatBoardManager.initialize(context, this)
        // False means the query is a suggestion and true means an issue; it is set by rlSuggestion
        // or rlIssue and read by the four category buttons and by submit. A category tapped before
        // either choice gets the suggestion wording.
        var isQuerayRelToIssueSugg = false
        // 1 = switch to new phone, 2 = send data, 3 = receive data
        var questType = 0
        dialog = BottomSheetDialog(this, R.style.BottomSheetDialogChatBoard)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.dialog_choose_chatboard)
        dialog?.setCancelable(true)

        // The cast works because dialog was just assigned a BottomSheetDialog on the line above.
        val behavior = (dialog as BottomSheetDialog).behavior
        behavior.peekHeight = BaseUtils.getBottomSheetDialogDefaultHeight(context)
        progressbar = dialog?.findViewById(R.id.progressBar)
        val scrollViewQuery = dialog?.findViewById<NestedScrollView>(R.id.scrollViewQuery)
        val rlMainQues = dialog?.findViewById<RelativeLayout?>(R.id.rlMainQues)
        val rlAns = dialog?.findViewById<RelativeLayout?>(R.id.rlAns)
        val rlSuggIssue = dialog?.findViewById<RelativeLayout>(R.id.rlSuggIssue)
        val txtQuerySuggesstion = dialog?.findViewById<TextView>(R.id.txtQuerySuggesstion)
        val txtTransHistory = dialog?.findViewById<TextView>(R.id.txtTransHistory)
        val txtReceiveDataAnotherDevice = dialog?.findViewById<TextView>(R.id.txtReceiveDataAnotherDevice)
        val txtSendDataAnotherDevice = dialog?.findViewById<TextView>(R.id.txtSendDataAnotherDevice)
        val txtSwitchNewDevice = dialog?.findViewById<TextView>(R.id.txtSwitchNewDevice)
        val icCross = dialog?.findViewById<ImageView>(R.id.ic_cross)
        // The main question panel starts visible; the device-transfer buttons hide it through
        // onSetVisibility.
        rlMainQues?.visibility = View.VISIBLE
        val txtSelectedQues = dialog?.findViewById<TypeWriterView>(R.id.txtSelectedQues)
        val txtAndroid = dialog?.findViewById<TextView>(R.id.txtAndroid)
        val txtIos = dialog?.findViewById<TextView>(R.id.txtIos)
        val lAndroidIos = dialog?.findViewById<LinearLayout>(R.id.lAndroidIos)
        val txtDiffQuery = dialog?.findViewById<TypeWriterView>(R.id.txtDiffQuery)
        val lIssueSugg = dialog?.findViewById<LinearLayout>(R.id.lIssueSugg)
        val rlSuggestion = dialog?.findViewById<RelativeLayout>(R.id.rlSuggestion)
        val rlIssue = dialog?.findViewById<RelativeLayout>(R.id.rlIssue)
        val mgIssue = dialog?.findViewById<ImageView>(R.id.mgIssue)
        val mgSugg = dialog?.findViewById<ImageView>(R.id.mgSugg)
        val txtHaveQues = dialog?.findViewById<TypeWriterView>(R.id.txtHaveQues)
        val llQueryDeatils = dialog?.findViewById<LinearLayout>(R.id.llQueryDeatils)
        val txtSendind = dialog?.findViewById<TextView>(R.id.txtSendind)
        val txtReceiving = dialog?.findViewById<TextView>(R.id.txtReceiving)
        val txtPayment = dialog?.findViewById<TextView>(R.id.txtPayment)
        val txtOthers = dialog?.findViewById<TextView>(R.id.txtOthers)
        val txtIssueRelatedTo = dialog?.findViewById<TypeWriterView>(R.id.txtIssueRelatedTo)
        val lEmailUs = dialog?.findViewById<LinearLayout>(R.id.lEmailUs)
        val editAddEmail = dialog?.findViewById<EditText>(R.id.editAddEmail)
        val editAddQueryDetails = dialog?.findViewById<EditText>(R.id.editAddQueryDetails)
        val txtSubmit = dialog?.findViewById<TextView>(R.id.txtSubmit)
        icCross?.setOnClickListener { dialog?.dismiss() }
        txtSwitchNewDevice?.setOnClickListener { v: View? ->
            logGAEvents(this, "CHATBOARD_SWITCH_NEW_PHONE")
            // onSetVisibility needs these four views as non-null, so the panel switch is skipped
            // if the layout lacks any of them, but questType is still recorded.
            if (rlAns != null && rlMainQues != null && txtSelectedQues != null && lAndroidIos != null) {
                onSetVisibility(
                    rlAns,
                    rlMainQues,
                    txtSelectedQues,
                     txtSwitchNewDevice.text.toString(),
                    lAndroidIos,
                    scrollViewQuery
                )
            }
            // questType is read only later, when Android or iOS is tapped; until then it stays 0,
            // and with 0 no broadcast is sent.
            questType = 1
        }
        txtSendDataAnotherDevice?.setOnClickListener { v: View? ->
            logGAEvents(this, "CHATBOARD_SEND_DATA_ANOTHER_DEVICE")
            if (rlAns != null && rlMainQues != null && txtSelectedQues != null && lAndroidIos != null) {

                onSetVisibility(rlAns, rlMainQues, txtSelectedQues, txtSendDataAnotherDevice.text.toString(), lAndroidIos, scrollViewQuery)
            }
            questType = 2
        }
        txtReceiveDataAnotherDevice?.setOnClickListener { v: View? ->
            logGAEvents(this, "CHATBOARD_RECEIVE_DATA_FROM_ANOTHER_DEVICE")
            if (rlAns != null && rlMainQues != null && txtSelectedQues != null && lAndroidIos != null) {

                onSetVisibility(rlAns, rlMainQues, txtSelectedQues, txtReceiveDataAnotherDevice.text.toString(), lAndroidIos, scrollViewQuery)
            }
            questType = 3
        }
        txtTransHistory?.setOnClickListener { v: View? ->
            logGAEvents(this, "CHATBOARD_TRANSFER_HISTORY")
            // The history choice broadcasts right away with no platform extra, and it does not
            // depend on questType.
            LocalBroadcastManager.getInstance(this)
                .sendBroadcast(
                    Intent("ChatBoard-Sharing-initialized")
                        .putExtra("ChatBoardSharingType", "ChatBoardSharingType_history")
                )
            dialog?.dismiss()
        }
        txtQuerySuggesstion?.setOnClickListener { v: View? ->
            logGAEvents(this, "CHATBOARD_QUERY_SUGGESTIONS")
            if (rlSuggIssue != null && rlMainQues != null && txtDiffQuery != null && lIssueSugg != null) {
                val ques = context.getString(R.string.i_have_a_diff_query_board)
                // The scroll view is force-unwrapped here, so this path throws if the layout has
                // no scrollViewQuery, whereas the device-transfer buttons accept a missing one.
                onSetVisibility(rlSuggIssue, rlMainQues, txtDiffQuery, ques, lIssueSugg, scrollViewQuery!!)
            }
        }
        txtAndroid?.setOnClickListener { v: View? ->
            logGAEvents(this, "CHATBOARD_ANSWER_ANDROID")
            // Example: questType 2 followed by Android sends sharing type
            // "ChatBoardSharingType_silgle_file_sharing" with platform
            // "ChatBoard-staringtype-plateform_android".
            sendBroadcastRespectiveSharingType(questType,"ChatBoard-staringtype-plateform_android")
            dialog?.dismiss()
        }
        txtIos?.setOnClickListener { v: View? ->
            logGAEvents(this, "CHATBOARD_ANSWER_IOS")
            sendBroadcastRespectiveSharingType(questType,"ChatBoard-staringtype-plateform_ios")
            dialog?.dismiss()
        }
        rlSuggestion?.setOnClickListener { v: View? ->
            logGAEvents(this, "CHATBOARD_QUERY_ABOUT_SUGGESTIONS")
            mgSugg?.visibility = View.VISIBLE
            // Choosing suggestion resets the flag even if issue was chosen earlier, so the last
            // tap decides the wording and the submitted type.
            isQuerayRelToIssueSugg = false
            if (llQueryDeatils != null && txtHaveQues != null) {
                val txt = context.getString(R.string.i_have_a_sugg)
                onSetTypeWriterOnTextView(txtHaveQues, txt, llQueryDeatils, scrollViewQuery!!)
            }
        }
        rlIssue?.setOnClickListener { v: View? ->
            logGAEvents(this, "CHATBOARD_QUERY_ABOUT_ISSUES")
            mgIssue?.visibility = View.VISIBLE
            // Choosing issue sets the flag, so the next category tap asks getQueryString for the
            // "an Issue" wording.
            isQuerayRelToIssueSugg = true
            if (llQueryDeatils != null && txtHaveQues != null) {
                val txt = context.getString(R.string.i_have_a_issue)
                onSetTypeWriterOnTextView(txtHaveQues, txt, llQueryDeatils, scrollViewQuery!!)
            }
        }
        txtSendind?.setOnClickListener { v: View? ->
            logGAEvents(this, "CHATBOARD_QUERY_SENDING")
            // Example: after tapping rlIssue, this produces R.string.query_type formatted with "an
            // Issue" and "Sending Data"; after rlSuggestion, it uses "Suggestion" instead.
            val txt = getQueryString(isQuerayRelToIssueSugg, txtSendind)
            if (txtIssueRelatedTo != null && lEmailUs != null) {
                onSetTypeWriterOnTextView(
                    txtIssueRelatedTo,
                    txt,
                    lEmailUs,
                    scrollViewQuery!!
                )
            }
        }
        txtReceiving?.setOnClickListener { v: View? ->
            logGAEvents(this, "CHATBOARD_QUERY_RECEIVING")
            val txt = getQueryString(isQuerayRelToIssueSugg, txtReceiving)
            if (txtIssueRelatedTo != null && lEmailUs != null) {
                onSetTypeWriterOnTextView(
                    txtIssueRelatedTo,
                    txt,
                    lEmailUs,
                    scrollViewQuery!!
                )
            }
        }
        txtPayment?.setOnClickListener { v: View? ->
            logGAEvents(this, "CHATBOARD_QUERY_PAYMENTS")
            val txt = getQueryString(isQuerayRelToIssueSugg, txtPayment)
            if (txtIssueRelatedTo != null && lEmailUs != null) {
                onSetTypeWriterOnTextView(
                    txtIssueRelatedTo,
                    txt,
                    lEmailUs,
                    scrollViewQuery!!
                )
            }
        }
        txtOthers?.setOnClickListener { v: View? ->
            logGAEvents(this, "CHATBOARD_QUERY_OTHERS")
            val txt = getQueryString(isQuerayRelToIssueSugg, txtOthers)
            if (txtIssueRelatedTo != null && lEmailUs != null) {
                onSetTypeWriterOnTextView(
                    txtIssueRelatedTo,
                    txt,
                    lEmailUs,
                    scrollViewQuery!!
                )
            }
        }
        txtSubmit?.setOnClickListener { v: View? ->
            logGAEvents(this, "CHATBOARD_QUERY_SUBMIT")
            // Email is optional: an empty field leaves userEmail as "" and skips validation, while
            // non-empty text must pass isEmailValid before anything is sent.
            var userEmail = ""
            if (editAddEmail != null) {
                if (editAddEmail.text.toString().length > 0) {
                    userEmail = editAddEmail.text.toString()
                    if (!isEmailValid(userEmail)) {
                        Toast.makeText(context, "Please enter valid email!!", Toast.LENGTH_SHORT)
                            .show()
                        return@setOnClickListener
                    }
                }
            }
            // Query details are required. The text!! throws if the layout lacks
            // editAddQueryDetails, and empty text only shows a toast.
            if (editAddQueryDetails?.text!!.length > 0) {
                progressbar?.visibility = View.VISIBLE
                // The flag tells the manager whether this is an issue (true) or a suggestion
                // (false); the sheet stays open until onSubmitChatBoardFeedback dismisses it.
                ChatBoardManager.requestToUserFeedback(userEmail, editAddQueryDetails.text.toString(), isQuerayRelToIssueSugg)
            } else {
                Toast.makeText(context, "Please write something", Toast.LENGTH_SHORT).show()
            }
        }
        dialog?.show()
    }

    /**
     * Maps questType 1, 2 and 3 to the sharing types "_ps", "_silgle_file_sharing" and
     * "_receiving" on the same action. Any other value, including the initial 0, sends nothing.
     */
    private fun sendBroadcastRespectiveSharingType(i: Int,plateType: String) {
        when (i) {
            1 -> {
                LocalBroadcastManager.getInstance(this).sendBroadcast(
                    Intent("ChatBoard-Sharing-initialized")
                        .putExtra("ChatBoardSharingType", "ChatBoardSharingType_ps")
                        .putExtra("ChatBoard-staringtype-plateform", plateType)
                )
            }

            2 -> {
                LocalBroadcastManager.getInstance(this).sendBroadcast(
                    Intent("ChatBoard-Sharing-initialized")
                        .putExtra("ChatBoardSharingType", "ChatBoardSharingType_silgle_file_sharing")
                        .putExtra("ChatBoard-staringtype-plateform", plateType)
                )

            }

            3 -> {
                LocalBroadcastManager.getInstance(this).sendBroadcast(
                    Intent("ChatBoard-Sharing-initialized")
                        .putExtra("ChatBoardSharingType", "ChatBoardSharingType_receiving")
                        .putExtra("ChatBoard-staringtype-plateform", plateType)
                )
            }
        }
    }

    /**
     * Builds the category sentence from the flag and which button was tapped. A view id other than
     * the four category buttons falls through to an empty string.
     */
    private fun getQueryString(isSuggIssue: Boolean, view: TextView): String {
        if (!isSuggIssue) {
            when (view.id) {
                R.id.txtSendind -> {
                    return getString(R.string.query_type, "Suggestion", "Sending Data")
                }
                R.id.txtReceiving -> {
                    return getString(R.string.query_type, "Suggestion", "Receiving Data")
                }
                R.id.txtPayment -> {
                    return getString(R.string.query_type, "Suggestion", "Payment")
                }
                R.id.txtOthers -> {
                    return getString(R.string.query_type, "Suggestion", "Other")
                }
            }
        } else if (isSuggIssue) {
            when (view.id) {
                R.id.txtSendind -> return getString(R.string.query_type, "an Issue", "Sending Data")
                R.id.txtReceiving -> return getString(R.string.query_type, "an Issue", "Receiving Data")
                R.id.txtPayment -> return getString(R.string.query_type, "an Issue", "Payment")
                R.id.txtOthers -> return getString(R.string.query_type, "an Issue", "Other")
            }
        }
        return ""
    }

    /**
     * Reveals a follow-up section without hiding earlier panels, so the conversation grows
     * downward. The view is made visible first so the animation can be seen, and ll appears only
     * after the text has finished typing.
     */
    private fun onSetTypeWriterOnTextView(
        typeWriterView: TypeWriterView,
        ques: String,
        ll: LinearLayout,
        scrollView: NestedScrollView
    ) {
        typeWriterView.visibility = View.VISIBLE
        typeWriterView.animateText(ques)
        // The listener is set on each call, so a view reused by several buttons reveals the panel
        // passed on the latest call.
        typeWriterView.setOnAnimationChangeListener(object : TypeWriterView.OnAnimationChangeListener {
            override fun onAnimationEnd() {
                ll.visibility = View.VISIBLE
                // post defers the scroll until after the layout pass, so the height of the newly
                // shown panel is counted when scrolling to the bottom.
                scrollView?.post(Runnable { scrollView.fullScroll(View.FOCUS_DOWN) })
            }
        })
    }

    /**
     * Swaps panels: rlDisplay replaces rlDisable. Once the question finishes typing, the platform
     * or category row is shown and the scroll view moves to the bottom.
     */
    private fun onSetVisibility(
        rlDisplay: RelativeLayout,
        rlDisable: RelativeLayout,
        typeWriterView: TypeWriterView,
        ques: String,
        lAndroidIos: LinearLayout,
        scrollView: NestedScrollView?
    ) {
        rlDisplay.visibility = View.VISIBLE
        rlDisable.visibility = View.GONE
        typeWriterView.animateText(ques)
        typeWriterView.setOnAnimationChangeListener(object : TypeWriterView.OnAnimationChangeListener {
            override fun onAnimationEnd() {
                lAndroidIos.visibility = View.VISIBLE
                // scrollView may be null here; the safe calls then skip the scroll while the row
                // is still shown.
                scrollView?.post(Runnable { scrollView?.fullScroll(View.FOCUS_DOWN) })
            }
        })
    }

    /**
     * Shows a plain confirmation dialog with a close button. Any exception while building it is
     * caught and ignored, so on failure nothing is shown and the caller carries on.
     */
    open fun showSubmitSuccessfullPrompt(context: Context) {
        try {
            val dialog = Dialog(context)
            dialog.setContentView(R.layout.dialog_query_submit)
            dialog.setCancelable(true)
            dialog.show()

            val icCross = dialog.findViewById<ImageView>(R.id.ic_cross)
            icCross.setOnClickListener { v: View? -> dialog.dismiss() }
        } catch (e: Exception) {
        }
    }

    /**
     * Callback from ChatBoardManager after a submit: it closes the stored sheet, hides the spinner
     * and then shows the confirmation. The safe calls make it do nothing to the sheet if no dialog
     * was ever built.
     */
    override fun onSubmitChatBoardFeedback() {
        dialog?.dismiss()
        progressbar?.visibility = View.GONE
        showSubmitSuccessfullPrompt(this)
    }

    open fun isEmailValid(email: String?): Boolean {
        val EMAIL_PATTERN = Pattern.compile(
            "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$",
            Pattern.CASE_INSENSITIVE
        )

        return EMAIL_PATTERN.matcher(email).matches()
    }
}
