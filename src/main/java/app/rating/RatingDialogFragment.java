/*
 * Collects a 1-to-5 star rating and reports it, or a skip, to the hosting activity. onCreateView
 * inflates the binding, styles the primary button from two colour resources and disables it.
 * onViewCreated then routes the two buttons and five icons to the single onClick. A star branch
 * fills icons up to its level, stores the rating and enables the primary button; confirm or skip
 * hides the other button, shows progress and calls RatingListener. When the host does not
 * implement RatingListener, no click has any effect.
 */
package app.rating;

import app.binding.FragmentWorkoutSessionCompletedBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

import app.util.format.ColorUtils;

public class RatingDialogFragment extends Fragment implements View.OnClickListener {

    /**
     * Implemented by the host activity: submit receives the stored rating value, and skip carries
     * none.
     */
    public interface RatingListener {

        void onRatingSubmitted(final int rating);

        void onRatingSkipped();
    }

    /**
     * Assigned in onAttach only when the host context implements RatingListener.
     */
    private RatingListener listener;
    private FragmentWorkoutSessionCompletedBinding binding;

    /**
     * Starts at -1 until a star branch sets a value from 1 to 5; the primary button stays disabled
     * until then.
     */
    private Integer rating = -1;

    public static RatingDialogFragment newInstance() {
        return new RatingDialogFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof RatingListener) {
            listener = (RatingListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        // This early return also stops star taps from repainting the icons when there is no
        // listener.
        if (listener == null) {
            return;
        }

        // Confirm hides the skip button and shows progress on itself; nothing in this class resets
        // either button afterwards.
        if (v.getId() == R.id.btnConfirm) {
            binding.secondaryButton.setVisibility(View.INVISIBLE);
            binding.primaryButton.showProgress();

            listener.onRatingSubmitted(rating);
        } else if (v.getId() == R.id.btnSkip) {
            binding.primaryButton.setVisibility(View.INVISIBLE);
            binding.secondaryButton.showProgress();

            listener.onRatingSkipped();
        } else if (v.getId() == R.id.rate_1) {
            binding.iconTwo.setImageResource(R.drawable.ic_star_filled);
            binding.iconThree.setImageResource(R.drawable.ic_star);
            binding.iconFour.setImageResource(R.drawable.ic_star);
            binding.iconFive.setImageResource(R.drawable.ic_star);
            binding.iconSix.setImageResource(R.drawable.ic_star);

            rating = 1;

            binding.primaryButton.setEnabled(true);
        } else if (v.getId() == R.id.rate_2) {
            binding.iconTwo.setImageResource(R.drawable.ic_star_filled);
            binding.iconThree.setImageResource(R.drawable.ic_star_filled);
            binding.iconFour.setImageResource(R.drawable.ic_star);
            binding.iconFive.setImageResource(R.drawable.ic_star);
            binding.iconSix.setImageResource(R.drawable.ic_star);

            rating = 2;

            binding.primaryButton.setEnabled(true);
        } else if (v.getId() == R.id.rate_3) {
            binding.iconTwo.setImageResource(R.drawable.ic_star_filled);
            binding.iconThree.setImageResource(R.drawable.ic_star_filled);
            binding.iconFour.setImageResource(R.drawable.ic_star_filled);
            binding.iconFive.setImageResource(R.drawable.ic_star);
            binding.iconSix.setImageResource(R.drawable.ic_star);

            rating = 3;

            binding.primaryButton.setEnabled(true);
        } else if (v.getId() == R.id.rate_4) {
            binding.iconTwo.setImageResource(R.drawable.ic_star_filled);
            binding.iconThree.setImageResource(R.drawable.ic_star_filled);
            binding.iconFour.setImageResource(R.drawable.ic_star_filled);
            binding.iconFive.setImageResource(R.drawable.ic_star_filled);
            binding.iconSix.setImageResource(R.drawable.ic_star);

            rating = 4;

            binding.primaryButton.setEnabled(true);
        } else if (v.getId() == R.id.rate_5) {
            binding.iconTwo.setImageResource(R.drawable.ic_star_filled);
            binding.iconThree.setImageResource(R.drawable.ic_star_filled);
            binding.iconFour.setImageResource(R.drawable.ic_star_filled);
            binding.iconFive.setImageResource(R.drawable.ic_star_filled);
            binding.iconSix.setImageResource(R.drawable.ic_star_filled);

            rating = 5;

            binding.primaryButton.setEnabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWorkoutSessionCompletedBinding.inflate(inflater, container, false);

        // Both colours are read through getColor(int) with no theme argument.
        final int colorPrimary = getResources().getColor(R.color.color_facility_primary);
        final int colorSecondary = getResources().getColor(R.color.color_facility_secondary);

        // The disabled text and background colours are the same pair passed through
        // ColorUtils.withAlpha with 50f, so the disabled button shows a faded version of its
        // enabled colours.
        binding.primaryButton.setCustomizations(RoundButton.customizations()
                .textColor(colorSecondary)
                .backgroundColor(colorPrimary)
                .pressedTextColor(colorSecondary)
                .pressedBackgroundColor(colorPrimary)
                .disabledTextColor(ColorUtils.withAlpha(colorSecondary, 50f))
                .disabledBackgroundColor(ColorUtils.withAlpha(colorPrimary, 50f)));

        // Starts disabled; each star branch in onClick enables it.
        binding.primaryButton.setEnabled(false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All seven views share this fragment as their listener, and onClick tells them apart by
        // view ID.
        binding.primaryButton.setOnClickListener(this);
        binding.secondaryButton.setOnClickListener(this);

        binding.iconTwo.setOnClickListener(this);
        binding.iconThree.setOnClickListener(this);
        binding.iconFour.setOnClickListener(this);
        binding.iconFive.setOnClickListener(this);
        binding.iconSix.setOnClickListener(this);
    }
}
