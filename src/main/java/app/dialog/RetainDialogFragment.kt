/*
 * Shows a dialog that cannot be cancelled, with a transparent background, whose icon and tip text
 * depend on the "retain" string argument. onCreateView inflates the layout, checks each required
 * child, builds the binding and sets up the dialog window. onViewCreated then rounds the two
 * buttons, picks the icon and tip, and attaches click listeners. binding is lateinit and assigned
 * only in onCreateView, so onViewCreated relies on the fragment lifecycle calling that method
 * first.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.databinding.RetainDialogBinding
import app.storage.RoundOutlineProvider
import app.ui.click.DialogActionClickListener
import app.ui.click.DialogDismissClickListener
import com.free.deepbooster.R

class RetainDialogFragment : DialogFragment() {
    /**
     * Assigned only after all four children are found; reading it before onCreateView succeeds
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RetainDialogBinding
    /**
     * Overwritten in onViewCreated from the arguments, and stays empty when the argument is
     * absent.
     */
    var retainType = ""
    var textCallback: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_retain, container, false)
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.ivFun
        val ivFun = ViewBindings.findChildViewById<ImageView>(view, R.id.ivFun)
        if (ivFun != null) {
            // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            val layout = view as ConstraintLayout
            missingId = R.id.tvCancel
            val tvCancel = ViewBindings.findChildViewById<TextView>(view, R.id.tvCancel)
            if (tvCancel != null) {
                missingId = R.id.tvFunTip
                val tvFunTip = ViewBindings.findChildViewById<TextView>(view, R.id.tvFunTip)
                if (tvFunTip != null) {
                    missingId = R.id.tvOk
                    val tvOk = ViewBindings.findChildViewById<TextView>(view, R.id.tvOk)
                    if (tvOk != null) {
                        binding = RetainDialogBinding(layout, ivFun, tvCancel, tvFunTip, tvOk)
                        // When the fragment has no dialog, the window setup is skipped and the
                        // view is still returned.
                        dialog?.apply {
                            // A transparent window background leaves only the inflated layout
                            // visible.
                            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            // Together with setCancelable(false), neither an outside touch nor the
                            // back key cancels the dialog.
                            setCanceledOnTouchOutside(false)
                            setCancelable(false)
                        }
                        return binding.root
                    }
                }
            }
        }
        // Reached whenever a lookup returns null; for example, if tvFunTip is absent, missingId is
        // R.id.tvFunTip and its full resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // clipToOutline makes each button's drawing clip to the outline that
            // RoundOutlineProvider(22) supplies.
            tvOk.clipToOutline = true
            tvOk.outlineProvider = RoundOutlineProvider(22)
            tvCancel.clipToOutline = true
            tvCancel.outlineProvider = RoundOutlineProvider(22)
        }
        // A missing arguments bundle or missing "retain" key both give an empty string.
        retainType = arguments?.getString("retain") ?: ""
        // Only these four values are matched; any other value keeps the icon and tip text defined
        // in the layout.
        when (retainType) {
            "fun_cpu_cooler" -> {
                binding.ivFun.setImageResource(R.drawable.ic_retain_cpu)
                binding.tvFunTip.text = "cooling in progress,please make sure you want to stop cooling?"
            }
            "fun_phone_boost" -> {
                binding.ivFun.setImageResource(R.drawable.ic_retain_boost)
                binding.tvFunTip.text = "80%+ memory usage, Make your phone faster!"
            }
            "fun_scan" -> {
                binding.ivFun.setImageResource(R.drawable.ic_retain_clean)
                binding.tvFunTip.text = "Cleaning in progress,please make sure you want to stop cleaning?"
            }
            "fun_battery_saver" -> {
                binding.ivFun.setImageResource(R.drawable.ic_retain_battery)
                binding.tvFunTip.text = "Your battery is producing an unnecessary drain!"
            }
        }

        // The two buttons get different listener classes, each built with this fragment and 1.
        binding.tvOk.setOnClickListener(DialogDismissClickListener(this, 1))
        binding.tvCancel.setOnClickListener(DialogActionClickListener(this, 1))
    }

}
