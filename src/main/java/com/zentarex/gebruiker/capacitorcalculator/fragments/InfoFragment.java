package com.zentarex.gebruiker.capacitorcalculator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentarex.gebruiker.capacitorcalculator.R;
import com.zentarex.gebruiker.capacitorcalculator.utility.AppInformation;
import com.zentarex.gebruiker.capacitorcalculator.utility.Copyright;

public class InfoFragment extends Fragment
{

    private static final int APPLICATION_START_YEAR = 2020;

    private View rootView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_info, container, false);

        initializeTextViewVersion();
        initializeTextViewCopyRight();
        initializeImageView();

        return rootView;
    }

    private void initializeImageView()
    {
        final ImageView imageView = rootView.findViewById(R.id.image_view_information);
        ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // The listener removes itself first, since setLayoutParams below triggers another
                // layout that would call it again.
                imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int imageViewHeight = imageView.getHeight();
                int imageViewWidth = imageView.getWidth();

                ViewGroup.LayoutParams viewParams = imageView.getLayoutParams();
                // Shrinks the larger side to the smaller: a 600 × 400 view gets width 400; when
                // the sides are equal the else branch sets height to the same value, leaving it
                // unchanged.
                if (imageViewWidth > imageViewHeight)
                {
                    viewParams.width = imageViewHeight;
                } else
                {
                    viewParams.height = imageViewWidth;
                }
                imageView.setLayoutParams(viewParams);
            }
        });
    }

    private void initializeTextViewCopyRight()
    {
        Copyright copyright = new Copyright(APPLICATION_START_YEAR);
        TextView textViewCopyRight = rootView.findViewById(R.id.text_view_copyright);
        textViewCopyRight.setText(copyright.getCopyRight());
    }

    private void initializeTextViewVersion()
    {
        AppInformation applicationInformation = new AppInformation(getContext());
        TextView textViewVersionNumber = rootView.findViewById(R.id.text_view_version);
        textViewVersionNumber.setText(applicationInformation.getVersionNumber());
    }
}
