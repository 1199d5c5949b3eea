/*
 * Bottom sheet that asks why a call was declined. Each reason becomes a radio button; the input
 * field takes the tutor's own words. Submit sends the typed text when it is not blank, otherwise
 * the checked radio's text, as COMMAND_DECLINE_REASON for the classroom, then closes the sheet and
 * the hosting screen. With nothing typed and nothing checked, submit does nothing. A missing
 * classroom id is sent as 0.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import app.R
import binding.FormBinding
import binding.RadioItemBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import db.EventBus
import db.SocketMessage

class CancelReasonSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FormBinding.inflate(inflater, container, false)
        requireArguments().getStringArrayList(KEY_REASONS)?.forEach { reason ->
            val item = DataBindingUtil.inflate<RadioItemBinding>(inflater, R.layout.item_reason_radio, binding.choiceGroup, true)
            item.radioButton.text = reason
        }
        binding.submitButton.setOnClickListener {
            val typed = binding.inputField.text?.toString()
            val checked = binding.choiceGroup.findViewById<RadioButton>(binding.choiceGroup.checkedRadioButtonId)
            val chosen = if (!typed.isNullOrBlank()) typed else checked?.text?.toString()
            if (chosen != null) {
                EventBus.post(SocketMessage("COMMAND_DECLINE_REASON", requireArguments().getLong(KEY_CLASSROOM_ID), reason = chosen))
                dismiss()
                requireActivity().finish()
            }
        }
        return binding.root
    }

    companion object {
        private const val KEY_CLASSROOM_ID = "classroomId"
        private const val KEY_REASONS = "reasons"

        fun newInstance(classroomId: Long?, reasons: ArrayList<String>): CancelReasonSheet {
            val sheet = CancelReasonSheet()
            sheet.arguments = Bundle().apply {
                putLong(KEY_CLASSROOM_ID, classroomId ?: 0L)
                putStringArrayList(KEY_REASONS, reasons)
            }
            return sheet
        }
    }
}
