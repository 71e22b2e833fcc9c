// Stand-in for androidx.navigation's NavHostFragment (androidx navigation is not served): finds the
// NavController of the activity that shows a fragment.
package androidx.navigation.fragment;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

public class NavHostFragment extends Fragment {
    public static NavController findNavController(Fragment fragment) {
        return new NavController(fragment.requireActivity());
    }
}
