/*
 * Shows the user identifier, the user attributes and the tag collections in three views.
 * onCreateView inflates the layout and binds the three views, and onActivityCreated needs them: it
 * sets the identifier text and starts two asynchronous fetches through Batch.User. Each loader
 * creates or reuses its list adapter, attaches it, and fills it from the listener's onSuccess.
 * onError clears the attribute list.
 */
package com.batch.android.k;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.batch.android.Batch;
import com.batch.android.BatchAttributesFetchListener;
import com.batch.android.BatchTagCollectionsFetchListener;
import com.batch.android.BatchUserAttribute;
import com.batch.android.R_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Shows the user identifier, attributes and tag collections.
 */
public class e extends Fragment
{
    /**
     * Adapter of "key: value" rows for the attribute list. It is null until the first load, then
     * kept and cleared on each reload.
     */
    private ArrayAdapter<String> d;
    /**
     * Identifier label, bound in onCreateView and written in onActivityCreated. It is null until
     * the view is inflated.
     */
    private TextView           a;
    private ListView           b;
    private ListView           c;
    /**
     * Adapter for the tag collection list, created on the first call to b() and reused afterwards.
     */
    private com.batch.android.j.a_2 e_3;

    // -------------------------------------------------

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        String identifier = Batch.User.getIdentifier(getContext());
        // With no identifier, a placeholder string resource is shown instead of an empty label.
        if (identifier == null) {
            a.setText(R_2.string.com_batchsdk_debug_view_empty);
        } else {
            a.setText(identifier);
        }

        a();
        b();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v = inflater.inflate(R_2.layout.com_batchsdk_user_data_debug_fragment, container, false);
        a  = v.findViewById(R_2.id.com_batchsdk_user_data_debug_fragment_user_id);
        b  = v.findViewById(R_2.id.com_batchsdk_user_data_debug_fragment_attribute_list);
        c  = v.findViewById(R_2.id.com_batchsdk_user_data_debug_fragment_collection_list);
        return v;
    }

    // -------------------------------------------------

    /**
     * Fetches tag collections and fills the list
     */
    private void b()
    {
        // A reload reuses the existing adapter and runs the same a() and notify pair that onError
        // runs, before the adapter is attached again.
        if (e_3 == null) {
            e_3 = new com.batch.android.j.a_2(getContext());
        } else {
            e_3.a();
            e_3.notifyDataSetChanged();
        }
        c.setAdapter(e_3);
        Batch.User.fetchTagCollections(getContext(), new BatchTagCollectionsFetchListener() {
            @Override
            public void onSuccess(@NonNull Map<String, Set<String>> tagMap) {
                for (Map.Entry<String, Set<String>> entry : tagMap.entrySet()) {
                    // Each collection name gets a "t." prefix before it is handed over with its
                    // tag set, so a collection "shop" appears as "t.shop".
                    e_3.a("t." + entry.getKey(), entry.getValue());
                }
                e_3.notifyDataSetChanged();
            }

            @Override
            public void onError() {
                e_3.a();
                e_3.notifyDataSetChanged();
            }
        });
    }

    /**
     * Formats an attribute value for display, dates using the debug date format
     */
    private String a(BatchUserAttribute userAttribute) {
        // Only DATE attributes get special formatting. Every other type is shown through its
        // value's toString.
        if (userAttribute.type == BatchUserAttribute.Type.DATE) {
            Date date = userAttribute.getDateValue();

            // Format date for debug
            SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R_2.string.com_batchsdk_debug_date_format), Locale.US);

            // The pattern comes from a string resource. Locale.US keeps month and day names the
            // same whatever the device locale.
            return dateFormat.format(date);
        } else {
            return userAttribute.value.toString();
        }
    }

    /**
     * Load the attribute list
     */
    private void a()
    {
        if (d == null) {
            d = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, android.R.id.text1);
        } else {
            d.clear();
            d.notifyDataSetChanged();
        }
        b.setAdapter(d);
        Batch.User.fetchAttributes(getContext(), new BatchAttributesFetchListener() {
            @Override
            public void onSuccess(@NonNull Map<String, BatchUserAttribute> attributeMap) {
                // Notification is turned off so that each add does not refresh the list. The
                // single notifyDataSetChanged after the loop redraws once, and in ArrayAdapter it
                // also turns automatic notification back on.
                d.setNotifyOnChange(false);
                for (Map.Entry<String, BatchUserAttribute> entry : attributeMap.entrySet()) {
                    String key = entry.getKey();


                    String value = a(entry.getValue());

                    // Rows follow the map's iteration order, so an attribute "age" with value 42
                    // becomes the row "age: 42".
                    d.add(key + ": " + value);
                }
                d.notifyDataSetChanged();
            }

            @Override
            public void onError() {
                // A failed fetch leaves the attribute list empty rather than partly filled.
                d.clear();
                d.notifyDataSetChanged();
            }
        });
    }

    // -------------------------------------------------

    public static e c()
    {
        return new e();
    }
}
