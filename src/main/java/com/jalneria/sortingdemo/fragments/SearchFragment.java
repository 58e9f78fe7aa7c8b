/*
 * Compares linear and binary search over city names read from a raw JSON resource. Each search
 * click reloads the list and sorts it case-insensitively with the local quickSort and partition
 * pair. The same sorted array then goes to LinearSearch and to BinarySearch. For each search, the
 * SearchResult's comparison count, time and position are shown, and the results panel replaces the
 * blank placeholder.
 */
package com.jalneria.sortingdemo.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.jalneria.sortingdemo.R;
import com.jalneria.sortingdemo.search.BinarySearch;
import com.jalneria.sortingdemo.search.LinearSearch;
import com.jalneria.sortingdemo.search.SearchResult;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchFragment extends Fragment {

    TextView linearComparisonsText, binaryComparisonsText, linearFoundText, binaryFoundText, searchHeaderText, linearTimeText, binaryTimeText;
    View scrollView, blankLayout;

    public SearchFragment() {
    }

    /**
     * Both searches run on one freshly loaded and sorted array, so their positions refer to the
     * same order, and binary search gets the sorted input it relies on.
     */
    private void runSearch(String query) {
        searchHeaderText.setText("Search results for " + query);

        String[] cities = loadCities();
        // A list that cannot be read is searched as an empty one.
        if (cities == null) cities = new String[0];

        // For an empty array end is -1, so quickSort returns at once.
        quickSort(cities, 0, cities.length-1);

        scrollView.setVisibility(View.VISIBLE);
        blankLayout.setVisibility(View.GONE);

        LinearSearch linearSearch = new LinearSearch(cities);
        SearchResult linearResult = linearSearch.search(query);

        Log.d("Search", "Linear Comparisons : " + linearResult.getComparisons() + " Found :  " + linearResult.isFound() + " Time :  " + linearResult.getElapsedNanos() + "Position " + linearResult.getIndex());
        linearComparisonsText.setText(String.valueOf(linearResult.getComparisons()));
        // Nanoseconds are divided by 1000 with integer division and shown with a K suffix: 25,300
        // ns shows as "25K".
        linearTimeText.setText(String.valueOf(linearResult.getElapsedNanos() / 1000L) + "K");

        // A hit shows the index in green and a miss shows "Not found" in red; the binary result
        // below follows the same rule.
        if (linearResult.isFound()) {
            linearFoundText.setText("Found at location " + linearResult.getIndex());
            linearFoundText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_500));
        } else {
            linearFoundText.setText("Not found");
            linearFoundText.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_500));
        }

        BinarySearch binarySearch = new BinarySearch(cities);
        SearchResult binaryResult = binarySearch.search(query);

        Log.d("Search", "Binary Comparisons : " + binaryResult.getComparisons() + " Found :  " + binaryResult.isFound() + " Time :  " + binaryResult.getElapsedNanos() + " Position " + binaryResult.getIndex());
        binaryComparisonsText.setText(String.valueOf(binaryResult.getComparisons()));
        binaryTimeText.setText(String.valueOf(binaryResult.getElapsedNanos() / 1000L) + "K");

        if (binaryResult.isFound()) {
            binaryFoundText.setText("Found at location " + binaryResult.getIndex());
            binaryFoundText.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_500));
        } else {
            binaryFoundText.setText("Not found");
            binaryFoundText.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_500));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_searching, container, false);

        getActivity().setTitle("Searching");

        final EditText searchInput = (EditText) rootView.findViewById(R.id.search_input_text);
        scrollView = rootView.findViewById(R.id.scrollView);
        blankLayout = rootView.findViewById(R.id.blank_layout);

        linearComparisonsText = (TextView) rootView.findViewById(R.id.comparisonCount1);
        binaryComparisonsText = (TextView) rootView.findViewById(R.id.comparisonCount2);
        linearFoundText = (TextView) rootView.findViewById(R.id.foundText1);
        binaryFoundText = (TextView) rootView.findViewById(R.id.foundText2);

        searchHeaderText = rootView.findViewById(R.id.search_header);

        linearTimeText = rootView.findViewById(R.id.time1);
        binaryTimeText = rootView.findViewById(R.id.time2);

        /*on search button clicked*/
        rootView.findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden only when some view has focus, because
                // hideSoftInputFromWindow needs that view's window token.
                View view = getActivity().getCurrentFocus();

                if(view != null) {
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                String query = searchInput.getText().toString().trim();
                // A blank or whitespace-only query skips the search and leaves earlier results on
                // screen, but the analytics event below is still logged.
                if (!query.isEmpty()) {
                    runSearch(query);
                }

                // Log an analytics event.
                try {
                    Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Searching for " + query).putContentType("Compare Searching").putContentId("99"));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Log an analytics event.
        try {
            Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Linear vs Binary search").putContentType("Compare Searching").putContentId("99"));
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Recursive in-place quicksort over the inclusive range begin to end. A range of one or zero
     * elements stops the recursion.
     */
    public void quickSort(String arr[], int begin, int end) {
        if (begin < end) {
            int partitionIndex = partition(arr, begin, end);

            quickSort(arr, begin, partitionIndex - 1);
            quickSort(arr, partitionIndex + 1, end);
        }
    }

    /**
     * Uses the last element as pivot and compares with compareToIgnoreCase. Strings below the
     * pivot are swapped toward the front, with i marking the last of them, and the pivot is then
     * swapped to i + 1. Example: ["c","a","b"] with pivot "b" swaps "a" to 0, then the pivot to 1,
     * giving ["a","b","c"] and returning 1.
     */
    public int partition(String arr[], int begin, int end) {
        String pivot = arr[end];
        int i = (begin - 1);

        for (int j = begin; j < end; j++) {
            // Strings equal to the pivot, ignoring case, are not moved and stay on the right side.
            if (arr[j].compareToIgnoreCase(pivot) < 0) {
                i++;

                String swapTemp = arr[i];
                arr[i] = arr[j];
                arr[j] = swapTemp;
            }
        }

        String swapTemp = arr[i + 1];
        arr[i + 1] = arr[end];
        arr[end] = swapTemp;

        return i + 1;
    }

    /**
     * Reads the whole resource line by line into one string, dropping line breaks, which JSON does
     * not need. It parses that string as an array of objects and takes each object's "City"
     * string.
     */
    public String[] loadCities() {
        //using the JSON
        try {
            InputStream inputStream = getResources().openRawResource(R.raw.cities);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                    inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bufferedReader.close();
            Log.d("JSON = ", stringBuilder.toString()); // this is JSON
            JSONArray jsonArray = new JSONArray(stringBuilder.toString());
            String[] cities = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonCity = jsonArray.getJSONObject(i);
                String city = jsonCity.getString("City");
                cities[i] = city;
            }
            return cities;
        } catch (Exception e) {
            // Any read or parse exception returns null, which runSearch treats as an empty list.
            Log.d("", e.toString());
            return null;
        }
    }
}
