package com.syvatia.shop2.utils.common;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.syvatia.shop2.activity.cn.ActivityBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Form screen whose submit button is enabled only while every registered EditText holds text.
 * Subclasses add their fields to editTexts, name the button with findButton, then call
 * addTextWatchers (the field at optionalIndex may stay empty; -1 for none).
 */
public class BtnChangeBaseActivity extends ActivityBase {

    protected List<EditText> editTexts = new ArrayList<EditText>();
    protected Button changeButton;
    private int optionalIndex = -1;

    protected void findButton(int buttonId) {
        changeButton = (Button) findViewById(buttonId);
    }

    protected void addTextWatchers(int optionalIndex) {
        this.optionalIndex = optionalIndex;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButton();
            }
        };
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
        }
        updateButton();
    }

    private void updateButton() {
        if (changeButton == null) {
            return;
        }
        boolean filled = true;
        for (int i = 0; i < editTexts.size(); i++) {
            if (i != optionalIndex && TextUtils.isEmpty(editTexts.get(i).getText())) {
                filled = false;
                break;
            }
        }
        changeButton.setEnabled(filled);
    }
}
