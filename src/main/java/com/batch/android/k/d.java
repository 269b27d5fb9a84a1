package com.batch.android.k;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.batch.android.R_2;

/**
 * Screen offering the choices between the main debug views.
 * Communicates with its activity via {@link com.batch.android.i.b}.
 */
public class d extends Fragment
{
    // -------------------------------------------------

    /**
     * Handles a click on the identifier button
     */
    private void a(View v)
    {
        // Index 1 is sent for the identifier button. Each button sends a different index so the
        // activity can tell them apart.
        a.a(1);
    }

    /**
     * Handles a click on the user data button
     */
    private void b(View v)
    {
        a.a(2);
    }

    // ----------------------------------------

    private com.batch.android.i.b a;

    /**
     * The listener comes from the hosting context, so the activity must implement
     * com.batch.android.i.b before this fragment is attached.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // Collect our parent activity listener
        try {
            a = (com.batch.android.i.b) context;
        } catch (ClassCastException e) {
            // The exception is rethrown with the context's description so the message names the
            // host that failed the cast.
            throw new ClassCastException(context.toString() + " must implement OnMenuSelectedListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The view is not attached here because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R_2.layout.com_batchsdk_main_debug_fragment, container,false);

        // Install listeners on buttons
        v.findViewById(R_2.id.com_batchsdk_main_debug_fragment_identifier).setOnClickListener(new j_2(this, 0));
        // All three listeners, like the identifier one, use index 0. Only that case casts the
        // target to d. Any other index would call a different handler and fail its cast.
        v.findViewById(R_2.id.com_batchsdk_main_debug_fragment_user_data).setOnClickListener(new k(this, 0));
        v.findViewById(R_2.id.com_batchsdk_main_debug_fragment_local_campaign).setOnClickListener(new l(this, 0));
        return v;
    }

    // ----------------------------------------

    public static d a()
    {
        return new d();
    }

    /**
     * Handles a click on the local campaign button
     */
    private void c(View v)
    {
        a.a(3);
    }

    /**
     * Entry point for the user data button's listener
     */
    public static void a(d fragment, View v)
    {
        fragment.b(v);
    }

    /**
     * Entry point for the identifier button's listener
     */
    public static void b(d fragment, View v)
    {
        fragment.a(v);
    }

    /**
     * Entry point for the local campaign button's listener
     */
    public static void c(d fragment, View v)
    {
        fragment.c(v);
    }
}
