/*
 * Stand-in for the PDF viewer library's PDFView, whose native renderer can't run on these machines.
 * It hands the reading on to Apache PDFBox and shows the text of each page, in order, in a
 * scrolling view, with the scroll handle on the view's edge.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends FrameLayout {

    private final ScrollView scrollView;
    private final LinearLayout pages;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(pages);
        addView(scrollView);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    /**
     * Only scrollHandle and load exist here, unlike the library's Configurator, which also takes
     * page choices, listeners and display options.
     */
    public class Configurator {

        private final String assetName;
        private DefaultScrollHandle scrollHandle;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /** Reads every page's text first, so a document that fails part way shows nothing. */
        public void load() {
            // The document is read on the calling thread, unlike the library, which decodes it in
            // a background task.
            String[] texts;
            try (InputStream in = getContext().getAssets().open(assetName);
                 PDDocument document = PDDocument.load(in)) {
                PDFTextStripper stripper = new PDFTextStripper();
                texts = new String[document.getNumberOfPages()];
                for (int page = 1; page <= texts.length; page++) {
                    stripper.setStartPage(page);
                    stripper.setEndPage(page);
                    texts[page - 1] = stripper.getText(document);
                }
            } catch (IOException e) {
                Log.e("PDFView", "Cannot read " + assetName, e);
                return;
            }
            for (String text : texts) {
                TextView page = new TextView(getContext());
                page.setText(text);
                pages.addView(page);
            }
            if (scrollHandle != null) {
                addView(scrollHandle, new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                scrollView.getViewTreeObserver().addOnScrollChangedListener(
                        new ViewTreeObserver.OnScrollChangedListener() {
                            public void onScrollChanged() {
                                showTopPage();
                            }
                        });
                showTopPage();
            }
        }

        /** The page at the top is the last one whose top edge is at or above the scroll offset. */
        private void showTopPage() {
            int top = 0;
            for (int i = 1; i < pages.getChildCount(); i++) {
                if (pages.getChildAt(i).getTop() <= scrollView.getScrollY()) {
                    top = i;
                }
            }
            scrollHandle.setText((top + 1) + " / " + pages.getChildCount());
        }
    }
}
