/*
 * Binds a SearchSubstationAdapter, with a keyword and two names, into a laid-out RecyclerView and
 * reads each row's name view. The keyword is marked with a ForegroundColorSpan whatever its case,
 * and a name without the keyword is shown plain.
 */
package app.main;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.main.R;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.SubstationBean;

/** A substation found by a search shows its name with the keyword marked, whatever the keyword's case. */
@RunWith(RobolectricTestRunner.class)
public class SearchSubstationAdapterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theKeywordIsMarkedInTheNameWhateverItsCase() {
        SearchSubstationAdapter adapter = new SearchSubstationAdapter(app);
        // An upper-case keyword is used against a mixed-case name, to show that matching ignores
        // case.
        adapter.setKeyword("BEI");
        adapter.setList(Arrays.asList(new Gson().fromJson("{\"name\":\"Beijing\"}", SubstationBean.class),
                new Gson().fromJson("{\"name\":\"Tianjin\"}", SubstationBean.class)));
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        // Rows only exist after measure and layout, and findViewHolderForAdapterPosition needs
        // them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);

        Spanned marked = (Spanned) name(list, 0).getText();
        assertEquals("Beijing", marked.toString());
        ForegroundColorSpan span = marked.getSpans(0, marked.length(), ForegroundColorSpan.class)[0];
        // The span covers "Bei" as the name writes it, so the text keeps the name's own case and
        // only the match ignores it.
        assertEquals("Bei", marked.subSequence(marked.getSpanStart(span), marked.getSpanEnd(span)).toString());
        // Only the text is compared here, since this name holds no match.
        assertEquals("Tianjin", name(list, 1).getText().toString());
    }

    private static TextView name(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name);
    }
}
