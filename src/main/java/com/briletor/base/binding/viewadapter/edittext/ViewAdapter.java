/*
 * Lets a layout attach a BindingCommand<String> to an EditText through the textChanged attribute.
 * The command receives the whole current text, not the changed span.
 */
package com.briletor.base.binding.viewadapter.edittext;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.databinding.BindingAdapter;

import com.briletor.base.binding.command.BindingCommand;

public class ViewAdapter {

    /**
     * Runs the command with the new text after every change.
     */
    @BindingAdapter("textChanged")
    public static void addTextChangedListener(EditText editText, final BindingCommand<String> textChanged) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With a null command the watcher stays installed but does nothing. s.toString()
                // hands the command a snapshot of the text rather than the live Editable.
                if (textChanged != null) {
                    textChanged.execute(s.toString());
                }
            }
        });
    }
}
