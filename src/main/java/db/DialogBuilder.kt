/*
 * create inflates a fresh loading layout into the builder, creates the dialog through the parent class,
 * gives its window a transparent background and starts loadingView. dismissDialog dismisses the
 * last dialog built and stops that view.
 */
package db

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import binding.DialogLoadingBinding

class DialogBuilder(
    context: Context
) : AlertDialog.Builder(context) {
    private var dialog: AlertDialog? = null

    private lateinit var binding: DialogLoadingBinding

    override fun create(): AlertDialog {
        val inflater = LayoutInflater.from(context)
        binding = DialogLoadingBinding.inflate(inflater, null, false)
        this.setView(binding.root)
        this.setCancelable(false)
        dialog = super.create()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.loadingView.start()
        return dialog!!
    }

    fun dismissDialog() {
        // Before create runs, dialog is null, so this check skips and the uninitialized binding is
        // never read.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
            binding.loadingView.stop()
        }
    }
}
