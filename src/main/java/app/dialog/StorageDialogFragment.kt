/*
 * Shows a full-width confirmation dialog that cannot be cancelled and has an allow button and a
 * cancel button. onCreateView inflates the layout and verifies four children in a fixed order. It
 * binds only the root and the two buttons, then makes the window transparent, padding-free and
 * centred. onViewCreated rounds the allow button and attaches the click listeners to both buttons.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.databinding.StorageDialogBinding
import app.storage.RoundOutlineProvider
import app.ui.click.DialogFalseClickListener
import app.ui.click.DialogTrueClickListener
import com.free.deepbooster.R

class StorageDialogFragment : DialogFragment() {
    /**
     * Set only in onCreateView once every required child is found; onViewCreated depends on that.
     */
    lateinit var binding :StorageDialogBinding
    var resultCallback: ((Boolean) -> Unit)? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_storage, container, false)
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.ivStorage
        // ivStorage and tvTip are only checked for presence and are not kept in the binding.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivStorage) != null) {
            val layout = view as ConstraintLayout
            missingId = R.id.tvAllow
            val tvAllow = ViewBindings.findChildViewById<TextView>(view, R.id.tvAllow)
            if (tvAllow != null) {
                // missingId is advanced before each lookup so that the exception names the first
                // child not found.
                missingId = R.id.tvCancel
                val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tvCancel)
                if (tvCancel != null) {
                    missingId = R.id.tvTip
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTip) != null) {
                        binding = StorageDialogBinding(layout, tvAllow, tvCancel)
                        dialog?.apply {
                            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            window?.let { dialogWindow ->
                                val attributes = dialogWindow.attributes
                                // Clearing the decor view's padding lets the content span the
                                // window's full width.
                                window?.decorView?.setPadding(0, 0, 0, 0)
                                // The attributes object is changed in place: full width, height
                                // wrapping the content, centred on screen.
                                attributes?.apply {
                                    width = ViewGroup.LayoutParams.MATCH_PARENT
                                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    gravity = Gravity.CENTER
                                }
                                dialogWindow.attributes
                            }
                            // Neither an outside touch nor the back key dismisses this dialog.
                            setCanceledOnTouchOutside(false)
                            setCancelable(false)
                        }
                        return binding.root
                    }
                }
            }
        }
        // For example, a layout lacking tvCancel leaves missingId at R.id.tvCancel, and its full
        // resource name appears in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only tvAllow is clipped to a RoundOutlineProvider(24) outline; tvCancel keeps its layout
        // shape.
        binding.tvAllow.clipToOutline = true
        binding.tvAllow.outlineProvider = RoundOutlineProvider(24)
        binding.tvAllow.setOnClickListener(DialogTrueClickListener(this, 1))
        binding.tvCancel.setOnClickListener(DialogFalseClickListener(this, 1))
    }
}
