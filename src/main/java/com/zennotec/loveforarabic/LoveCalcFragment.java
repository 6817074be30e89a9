/*
 * Builds the love calculator page. onCreateView inflates the layout and publishes the two name
 * fields and the error label through static fields, which the focus and click listeners read, then
 * wires those listeners. The score comes from calculatePercentage, which counts the letters of the
 * names joined by "loves" into a digit string. It then keeps folding that string by summing its
 * outer digits until two digits or fewer remain.
 */
package com.zennotec.loveforarabic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

public class LoveCalcFragment extends Fragment {
    public static TextInputEditText maleInput;
    public static TextInputEditText femaleInput;
    public static TextView errorView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.moreapp, container, false);

        maleInput = (TextInputEditText) view.findViewById(R.id.maleText);
        femaleInput = (TextInputEditText) view.findViewById(R.id.femaleText);

        errorView = (TextView) view.findViewById(R.id.errorText);

        maleInput.setOnFocusChangeListener(new NameFocusListener(this));
        femaleInput.setOnFocusChangeListener(new PartnerFocusListener(this));

        // Only the button lookup and wiring are guarded; a failure is printed and the inflated
        // view is still returned.
        try {
            ImageButton calculateButton = (ImageButton) view.findViewById(R.id.calculate);
            calculateButton.setOnClickListener(new CalculateClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * The do-while folds at least once. Example: names a and b give alovesb, seven distinct
     * letters each seen once, so the counts are 1111111. The first fold gives 2221, the second
     * gives 34, and the method returns 34%.
     */
    String calculatePercentage(String maleName, String femaleName) {
        String result = countCharacters(maleName, femaleName);
        do {
            result = sumEndDigits(result);
        } while (result.length() > 2);
        return result + "%";
    }

    /**
     * Writes one count per distinct character, in order of first appearance, as decimal digits
     * back to back, so a count of 10 or more adds two digits. The indexOf check on
     * checkedCharacters skips characters already counted.
     */
    String countCharacters(String maleName, String femaleName) {
        String numberString = maleName + "loves" + femaleName;
        char[] characters = numberString.toCharArray();
        String count = "";
        String checkedCharacters = "";

        for (char character : characters) {
            if (checkedCharacters.indexOf(character) < 0) {
                int currentCharCount = 0;

                for (char character2 : characters) {
                    if (character == character2) {
                        ++currentCharCount;
                    }
                }

                checkedCharacters += character;
                count += String.valueOf(currentCharCount);
            }
        }

        return count;
    }

    /**
     * Adds the first and last digits, writes the sum, and recurses on the inner part, returning a
     * lone middle digit unchanged. Example: 12345 gives 6, then 6, then 3, for 663. Every
     * character must be a decimal digit or parseInt throws.
     */
    String sumEndDigits(String str) {
        return str.length() >= 2 ? String.valueOf(Integer.parseInt(String.valueOf(str.toCharArray()[0])) + Integer.parseInt(String.valueOf(str.toCharArray()[str.length() - 1]))) + sumEndDigits(str.substring(1, str.length() - 1)) : str;
    }
}
