package com.talbenor.mytransport.listener;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talbenor.mytransport.R;

/**
 * The feedback form of one tab: a title, a text and a submit button that hands them, with the
 * tab's step, to the activity's RowSelectionListener.
 */
public class StepFragment extends Fragment {

	public static StepFragment newInstance(int step) {
		StepFragment fragment = new StepFragment();
		Bundle args = new Bundle();
		args.putInt("step", step);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_step, container, false);
		final EditText titleField = (EditText) view.findViewById(R.id.step_title);
		final EditText textField = (EditText) view.findViewById(R.id.step_text);
		view.findViewById(R.id.step_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((RowSelectionListener) getActivity()).onRowSelected(getArguments().getInt("step"),
						titleField.getText().toString(), textField.getText().toString());
			}
		});
		return view;
	}
}
