/*
 * Shows one message in the action layout; its button closes the dialog. The message travels in
 * the arguments, so a recreated dialog shows it again.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import binding.ActionBinding

class MessageDialog : AppCompatDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ActionBinding.inflate(inflater, container, false)
        binding.labelText.text = requireArguments().getString(KEY_MESSAGE)
        binding.actionButton.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        private const val KEY_MESSAGE = "message"

        fun newInstance(message: String): MessageDialog {
            val dialog = MessageDialog()
            dialog.arguments = Bundle().apply { putString(KEY_MESSAGE, message) }
            return dialog
        }
    }
}
