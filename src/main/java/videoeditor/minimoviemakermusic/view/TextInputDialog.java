/*
 * Shows a title-less dialog with a text field drawn in the current colour and a single-choice list
 * of font names, with the given font checked. The colour button closes the dialog and hands the
 * checked font and the typed text to onColorPicked, leaving the colour choice to the listener. OK
 * closes it and, for non-empty text, hands on the text, the colour given at construction and the
 * checked font name.
 */
package videoeditor.minimoviemakermusic.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import videoeditor.minimoviemakermusic.R;
import videoeditor.minimoviemakermusic.VideoMakerActivity;

/**
 * Asks for a text overlay: its text, its font, and (through the colour picker) its colour.
 */
public class TextInputDialog extends Dialog {
    /**
     * The list shows these names in this order, and the checked position is mapped back through
     * the same list, so the names passed on are these exact strings; index 6, for example, is
     * Serif.
     */
    private static final List<String> FONTS = Arrays.asList("BLACKJAR", "Black Jar", "BLK CHCRY", "Constanb",
            "Sans serif", "Monospace", "Serif", "Normal", "hemi_head", "hotpizza", "RINGM", "SFSportsNightNS",
            "ShindlerFont", "Font Style1", "Font Style2", "Font Style3", "Font Style4", "Font Style5",
            "Font Style6", "Font Style7", "Font Style8", "Font Style9", "Font Style10", "Font Style11");

    public TextInputDialog(Activity activity, String text, VideoMakerActivity.TextListener listener) {
        this(activity, listener, Color.WHITE, "Normal", text);
    }

    public TextInputDialog(Activity activity, final VideoMakerActivity.TextListener listener, final int color,
                           String fontName, String text) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_text_input);
        final EditText textField = (EditText) findViewById(R.id.edtText);
        textField.setText(text);
        textField.setTextColor(color);
        final ListView fontList = (ListView) findViewById(R.id.listFonts);
        fontList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, FONTS));
        // A name that is not in the list gives indexOf -1, which Math.max turns into 0, so the
        // first entry is checked instead.
        fontList.setItemChecked(Math.max(0, FONTS.indexOf(fontName)), true);

        findViewById(R.id.btnColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the listener runs, so anything the listener shows
                // comes up with this dialog already gone.
                dismiss();
                listener.onColorPicked(FONTS.get(fontList.getCheckedItemPosition()), textField.getText().toString());
            }
        });
        findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String typed = textField.getText().toString();
                dismiss();
                // Empty text reports nothing and the dialog simply closes. Whitespace alone is not
                // empty and is passed on.
                if (!typed.isEmpty()) {
                    listener.onTextAdded(typed, color, FONTS.get(fontList.getCheckedItemPosition()), typed);
                }
            }
        });
    }
}
