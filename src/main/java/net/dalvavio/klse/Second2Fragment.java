/*
 * Shows a screen inflated from its view binding, whose button navigates to SecondFragment through
 * the navigation graph action. The binding is created in onCreateView, used in onViewCreated to
 * attach the click listener, and cleared in onDestroyView, so it is valid only between those
 * calls.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import net.dalvavio.klse.databinding.FragmentSecond2Binding;

public class Second2Fragment extends Fragment {

    private FragmentSecond2Binding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentSecond2Binding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed views; any access after this point would hit
        // null.
        binding = null;
    }

    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.buttonSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHostFragment.findNavController(Second2Fragment.this)
                        .navigate(R.id.action_Second2Fragment_to_SecondFragment);
            }
        });
    }

}
