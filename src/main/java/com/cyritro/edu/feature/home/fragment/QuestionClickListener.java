/*
 * Handles clicks from QuestionFragment, using the position fixed at construction. Position 0 shows
 * the fragment's question input dialog, and position 1 opens MyQuestionActivity. With either
 * position, a logged-out user is sent to LoginActivity instead. owner is cast to QuestionFragment
 * on every click.
 */
package com.cyritro.edu.feature.home.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyritro.edu.feature.login.activity.LoginActivity;
import com.cyritro.edu.feature.question.activity.MyQuestionActivity;

import app.util.ConfigUtils;

/** Click handler of QuestionFragment; position 0: ask a question, 1: my questions. */
public final class QuestionClickListener implements View.OnClickListener {
    public final int position;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        int i = position;
        if (i != 0) {
            if (i != 1) {
                // Positions other than 0 and 1 raise a NullPointerException through throw null.
                throw null;
            }
            Context context;
            if (ConfigUtils.isLoggedIn()) {
                context = ((QuestionFragment) owner).requireContext();
                Intent intent = new Intent(context, MyQuestionActivity.class);
                intent.putExtra("key_question_id", "");
                context.startActivity(intent);
            } else {
                context = ((QuestionFragment) owner).requireContext();
                LoginActivity.launch(context);
            }
        } else if (!ConfigUtils.isLoggedIn()) {
            Context context = ((QuestionFragment) owner).requireContext();
            LoginActivity.launch(context);
        } else {
            // inputDialog is created in QuestionFragment.setupView. Before that it is null and the
            // click does nothing.
            Dialog dialog = ((QuestionFragment) owner).inputDialog;
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    public QuestionClickListener(int position, Object owner) {
        this.position = position;
        this.owner = owner;
    }
}
