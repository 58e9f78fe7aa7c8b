/*
 * Builds the About screen. onCreateView sets the activity title, records a content view through
 * Crashlytics Answers, and inflates the layout. It then loads four drawable images into the
 * layout's image views with Picasso and makes the contact view open an email composer. The
 * fragment keeps no state of its own; all work happens during view creation and in the click
 * listener.
 */
package com.jalneria.sortingdemo.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.crashlytics.android.answers.Answers;
import com.squareup.picasso.Picasso;
import com.crashlytics.android.answers.ContentViewEvent;
import com.jalneria.sortingdemo.R;

public class AboutFragment extends Fragment {


    /**
     * Kept public and argument-free so the framework can re-create the fragment, for example after
     * a configuration change.
     */
    public AboutFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("About");
        // Any exception from analytics logging is printed and swallowed, so the screen still
        // inflates.
        try {
            Answers.getInstance().logContentView(new ContentViewEvent().putContentName("About").putContentType("About").putContentId("-"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        ImageView firstPhoto, secondPhoto, thirdPhoto, fourthPhoto;
        firstPhoto = (ImageView) view.findViewById(R.id.kruger);
        secondPhoto = (ImageView) view.findViewById(R.id.pranit);
        thirdPhoto = (ImageView) view.findViewById(R.id.sourabh);
        fourthPhoto = (ImageView) view.findViewById(R.id.shreyas);

        Picasso.with(getContext()).load(R.drawable.kruger).into(firstPhoto);
        Picasso.with(getContext()).load(R.drawable.sourabh).into(thirdPhoto);
        Picasso.with(getContext()).load(R.drawable.shreyas).into(fourthPhoto);
        Picasso.with(getContext()).load(R.drawable.pranit).into(secondPhoto);


        view.findViewById(R.id.contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto: URI limits the matching activities to apps that
                // handle email.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setType("text/plain");
                intent.setData(Uri.parse("mailto:"));

                intent.putExtra(Intent.EXTRA_EMAIL
                        , new String[]{"contact1@mail.example", "contact2@mail.example", "contact3@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");

                // Without this check, startActivity would throw ActivityNotFoundException on a
                // device with no email app. With it, the click does nothing instead.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });

        return view;
    }

}
