/*
 * Lists survey answers as checkboxes and decides when the submit button outside the list may be
 * enabled. Each bind attaches a listener that updates counters held on the adapter and shared by
 * all rows: the number of checked options, whether the last option is checked, and whether the
 * feedback field has text. The last entry in mList acts as the free-text option. Checking it shows
 * feedbackEditText from parentLayout and attaches a watcher that tracks its text. After each
 * change the button is enabled only when at least one option is checked and, if the last option is
 * checked, text has been entered.
 */
package com.talvario.drivewell.adapters

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.widgets.PreImeEditText

class FeedbackSurveyRecyclerAdapter(
    private val mList: List<String>, private val context: Context,
    private val parentLayout: LinearLayout,
) :
    RecyclerView.Adapter<FeedbackSurveyRecyclerAdapter.FeedbackViewHolder>() {

    private var isButtonEnabled: Boolean = false
    /**
     * This is a running count of checked boxes across all rows, raised on check and lowered on
     * uncheck.
     */
    private var checkedOptions = 0
    private var isOtherChecked = false
    private var isTextAdded = false
    private var feedbackTextWatcher: TextWatcher? = null

    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        val name = mList[position]
        // Both views live in parentLayout, not in the row, so every row's listener drives the same
        // field and the same button.
        val feedbackEditText = parentLayout.findViewById<PreImeEditText>(R.id.feedbackEditText)
        val submitButton = parentLayout.findViewById<Button>(R.id.submitButton)

        holder.checkBox.text = name
        holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->

            if (isChecked) {
                checkedOptions++
                if (position == mList.size - 1) {
                    feedbackEditText.visibility = View.VISIBLE
                    submitButton.isEnabled = false
                    // If feedback edit text is visible, only enable button if other is selected and text is added
                    isOtherChecked = true
                    // Each time the last option is checked, the previous watcher on the
                    // same field is replaced.
                    feedbackTextWatcher?.let { feedbackEditText.removeTextChangedListener(it) }
                    val watcher = object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence, start: Int, count: Int, after: Int,
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence, start: Int, before: Int, count: Int,
                        ) {
                            // Enable the submit button only if there is text in the EditText.
                            submitButton.isEnabled = s.isNotEmpty()
                            // isTextAdded keeps its last value after the field is hidden, so
                            // rechecking the last option while text is still in the field enables
                            // the button at once.
                            isTextAdded = s.isNotEmpty()

                        }

                        override fun afterTextChanged(s: Editable) {
                        }
                    }
                    feedbackEditText.addTextChangedListener(watcher)
                    feedbackTextWatcher = watcher

                }
            } else {
                checkedOptions--
                if (position == mList.size - 1) {
                    // Unchecking "Other" option, hides feedback text field
                    isOtherChecked = false
                    feedbackEditText.visibility = View.GONE
                }
            }
            // At least 1 option selected enables the button
            isButtonEnabled = when (isOtherChecked) {
                true -> checkedOptions >= 1 && isTextAdded
                else -> checkedOptions >= 1
            }
            submitButton.isEnabled = isButtonEnabled
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {

        // create a new view
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.feedback_survey_checkbox_item, parent, false)
        return FeedbackViewHolder(adapterLayout, context, parentLayout)
    }

    class FeedbackViewHolder(
        ItemView: View,
        val context: Context,
        val parentLayout: LinearLayout,
    ) : RecyclerView.ViewHolder(ItemView) {
        val checkBox: CheckBox = ItemView.findViewById(R.id.checkbox)

    }

    override fun getItemCount() = mList.size
}
