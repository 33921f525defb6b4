package com.ellalor.ecore.custom.EdittextTagView;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.MultiAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A text field holding a list of tags written "a, b, c": a comma ends a tag, and so does a space
 * unless tags with spaces are enabled. Each change of the list is reported to the listener, and
 * the keyboard's done action reports the end of editing. Suggestions from the adapter complete
 * the tag being typed.
 */
public class TagsEditText extends MultiAutoCompleteTextView {

    public interface TagsEditListener {
        void onTagsChanged(Collection<String> tags);

        void onEditingFinished();
    }

    private TagsEditListener listener;
    private boolean tagsWithSpacesEnabled;
    /**
     * The last parsed list. It is compared on each change so the listener fires only when the tags
     * really differ.
     */
    private List<String> tags = new ArrayList<>();

    public TagsEditText(Context context) {
        super(context);
        init();
    }

    public TagsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTokenizer(new CommaTokenizer());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole text is parsed every time. "a, b c" gives [a, b, c], or [a, b c] with
                // tags with spaces enabled. Empty pieces are skipped, so ",," gives [].
                List<String> parsed = parse(s.toString());
                if (!parsed.equals(tags)) {
                    tags = parsed;
                    // The listener gets a copy, so changing it leaves tags untouched.
                    if (listener != null) listener.onTagsChanged(new ArrayList<>(tags));
                }
            }
        });
        setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE && listener != null) {
                listener.onEditingFinished();
            }
            // Returning false lets the default handling of the action run as well.
            return false;
        });
    }

    private List<String> parse(String text) {
        List<String> result = new ArrayList<>();
        for (String tag : text.split(tagsWithSpacesEnabled ? "," : "[,\\s]")) {
            if (!tag.trim().isEmpty()) result.add(tag.trim());
        }
        return result;
    }

    public void setTagsListener(TagsEditListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect at the next text change; the current text is not parsed again.
     */
    public void setTagsWithSpacesEnabled(boolean enabled) {
        tagsWithSpacesEnabled = enabled;
    }

    public void setTags(String[] tags) {
        // The trailing ", " lets typing start a new tag. An empty array clears the field, and
        // setText reports the change through the watcher.
        setText(tags.length == 0 ? "" : TextUtils.join(", ", tags) + ", ");
    }
}
