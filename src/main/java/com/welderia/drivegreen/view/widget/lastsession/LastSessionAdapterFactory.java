/*
 * Fills one pager page with up to two charge sessions. init looks up the page's two part
 * containers. For each part it either writes the session's date, start time, duration and total
 * energy under bold headers, or clears and hides the part when its session is null; the
 * one-argument init clears both. All text passes through TextUtils.getSpannedText, and energy is
 * shown in one of two units chosen from the number of integer digits in its value.
 */
package com.welderia.drivegreen.view.widget.lastsession;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welderia.drivegreen.R;
import com.welderia.drivegreen.data.entity.ChargeSession;
import com.welderia.drivegreen.utility.TextUtils;
import com.welderia.drivegreen.utility.TimeFormatUtility;

import java.util.Locale;

class LastSessionAdapterFactory {

    static void init(View view, ChargeSession session, ChargeSession secondSession) {
        ViewGroup firstPart = view.findViewById(R.id.txt_last_session_part_1);
        ViewGroup secondPart = view.findViewById(R.id.txt_last_session_part_2);
        // A null session, as the adapter passes for a missing second item, hides that part instead
        // of filling it.
        if (session == null) {
            cleanView(firstPart);
        } else {
            applyView(firstPart, session);
        }
        if (secondSession == null) {
            cleanView(secondPart);
        } else {
            applyView(secondPart, secondSession);
        }
    }

    /**
     * Clears and hides both parts, as for a page with no sessions.
     */
    static void init(View view) {
        ViewGroup firstPart = view.findViewById(R.id.txt_last_session_part_1);
        ViewGroup secondPart = view.findViewById(R.id.txt_last_session_part_2);
        cleanView(firstPart);
        cleanView(secondPart);
    }

    /**
     * Each field follows the same steps: a bold header from a string resource, then a value label
     * filled through a formatted string resource.
     */
    private static void applyView(ViewGroup firstPart, ChargeSession session) {
        Context context = firstPart.getContext();
        TextView dateLabel = firstPart.findViewById(R.id.txt_last_session_date);
           String dateLabelText = context.getString(R.string.text_bold_formatted_date);
            dateLabel.setTypeface(null, Typeface.BOLD);
            dateLabel.setText(TextUtils.getSpannedText(dateLabelText));
            TextView dateValueLabel = firstPart.findViewById(R.id.txt_last_session_date_value_date);
            // The date value is formatted with getString first and then spanned, while start and
            // duration use the overload that takes the context, resource and argument.
            dateValueLabel.setText(
                    TextUtils.getSpannedText(
                             context.getString(R.string.text_bold_formatted_date_value,session.getStartDate())
                          ));
            TextView startLabel = firstPart.findViewById(R.id.txt_last_session_start);
            String startLabelText = context.getString(R.string.text_bold_formatted_start);
            startLabel.setTypeface(null, Typeface.BOLD);
            startLabel.setText(TextUtils.getSpannedText(startLabelText));
            TextView startValueLabel = firstPart.findViewById(R.id.txt_last_session_date_value_start);
            startValueLabel.setText(
                    TextUtils.getSpannedText(
                            context,
                            R.string.text_bold_formatted_date_value,
                            session.getStartTime()));
            TextView durationLabel = firstPart.findViewById(R.id.txt_last_session_duration);
            String durationLabelText = context.getString(R.string.text_bold_formatted_duration);
            durationLabel.setTypeface(null, Typeface.BOLD);
            durationLabel.setText(TextUtils.getSpannedText(durationLabelText));
            TextView durationValueLabel = firstPart.findViewById(R.id.txt_last_session_date_value_duration);
            durationValueLabel.setText(
                    TextUtils.getSpannedText(
                            context,
                            R.string.text_bold_formatted_date_value,
                            TimeFormatUtility.getTimeInHoursAndMinutes(
                                    context,
                                    session.getDuration(),
                                    false,
                                    false)));
            TextView energyLabel = firstPart.findViewById(R.id.txt_last_session_total_energy);
            String[] energyLabelText = {context.getString(R.string.text_bold_formatted_total_energy)};
            energyLabel.setTypeface(null, Typeface.BOLD);
            energyLabel.setText(TextUtils.getSpannedText(energyLabelText[0]));
            TextView energyValuesLabel = firstPart.findViewById(R.id.txt_last_session_date_value_energy);

            double totalEnergy = session.getTotalEnergy();
            // The part before the point decides the unit. Double.toString prints values of 10^7
            // and up in E notation, such as "1.0E7", so their integer part counts as one digit.
            String strWithoutPoint =  Double.toString(totalEnergy);

            // Unit is chosen by the number of digits before the decimal point
            String str = strWithoutPoint.split("\\.")[0];
            // With 3 or 4 integer digits the value is divided by 1000 and shown with the Mwh
            // string, rounded to 3 places. For example, 1500.0 becomes 1.5 and is formatted as
            // "1.500", and reparsing it as a double prints "1.5". A minus sign counts toward the
            // length, so -12.5 also lands here.
            if(str.length() == 4 || str.length() == 3){
                double result = totalEnergy / 1000;
                // Locale.US keeps the point as the decimal separator, so Double.valueOf can parse
                // the formatted text in any device locale.
                double mFormatted = Double.valueOf(String.format(Locale.US, "%.3f", result));
                energyValuesLabel.setText( TextUtils.getSpannedText(
                        context,
                        R.string.text_bold_formatted_date_value_energy_Mwh, String.valueOf(mFormatted)));
            }else if(str.length() == 2){
                double mFormatted = Double.valueOf(String.format(Locale.US, "%.2f", totalEnergy));
                energyValuesLabel.setText(
                        TextUtils.getSpannedText(
                                context,
                                R.string.text_bold_formatted_date_value_energy_kwh, String.valueOf(mFormatted)));
            }else{
                energyValuesLabel.setText(
                        TextUtils.getSpannedText(
                                context,
                                R.string.text_bold_formatted_date_value_energy_kwh, String.valueOf(totalEnergy)));
            }

            // Makes the part visible again in case cleanView hid it earlier.
            firstPart.setVisibility(View.VISIBLE);
    }

    /**
     * Blanks only the four header labels; the value labels keep any text but are hidden with the
     * part. INVISIBLE, rather than GONE, keeps the part's space in the layout.
     */
    private static void cleanView(ViewGroup firstPart) {
        ((TextView) firstPart.findViewById(R.id.txt_last_session_date)).setText(R.string.empty_string);
        ((TextView) firstPart.findViewById(R.id.txt_last_session_start)).setText(R.string.empty_string);
        ((TextView) firstPart.findViewById(R.id.txt_last_session_duration)).setText(R.string.empty_string);
        ((TextView) firstPart.findViewById(R.id.txt_last_session_total_energy)).setText(R.string.empty_string);
        firstPart.setVisibility(View.INVISIBLE);
    }
}
