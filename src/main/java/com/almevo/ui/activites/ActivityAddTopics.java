/*
 * Lets the user build a list of up to five topics from server suggestions for a typed search term,
 * then hands the list back to the caller. Edits to the search field are debounced through a
 * Handler message. After 500 ms, if the network is available, the message requests suggestions for
 * trimmed queries longer than two characters. The results fill the suggestions list, with
 * already-selected topics filtered out when any exist. addTopic and removeTopic keep
 * selectedTopics and selectedTopicIds in step with the done button. Topics passed in under
 * TOPICSLIST start out selected, and the done button returns the selection as JSON.
 */
package com.almevo.ui.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.almevo.R;
import com.almevo.controller.adapters.AdapterSelectedTopics;
import com.almevo.controller.adapters.AdapterSuggestedTopics;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Topics;
import com.almevo.datamodals.topics.ModalTopicSuggestionsList;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ActivityAddTopics extends BaseActivity {
    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.top_done_button)
    Button topDoneButton;
    @Bind(R.id.custom_toolbar_inner)
    RelativeLayout customToolbarInner;
    @Bind(R.id.custom_toolbar_header)
    RelativeLayout customToolbarHeader;
    @Bind(R.id.searchView)
    EditText searchView;
    @Bind(R.id.line_horizontal)
    LinearLayout lineHorizontal;
    @Bind(R.id.topics_recycler_view)
    RecyclerView topicsRecyclerView;
    @Bind(R.id.suggestions_recycler_view)
    RecyclerView suggestionsRecyclerView;
    @Bind(R.id.empty_text)
    TextView emptyText;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.suggested_view)
    RelativeLayout suggestedView;
    @Bind(R.id.selected_topics_view)
    LinearLayout selectedTopicsView;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    SharedPrefUtils prefUtils;
    /**
     * List given to the suggestions adapter when it is created; clearing the search field assigns
     * a fresh empty list here and passes it to addtoData.
     */
    public ArrayList<Topics> suggestedTopics = new ArrayList<>();
    /**
     * Topics chosen so far, in the order they were added; passed to the selected-topics adapter
     * and serialised as the activity result.
     */
    public ArrayList<Topics> selectedTopics = new ArrayList<>();
    /**
     * Reused buffer returned by filterNewSuggestions; each call clears it first, so a list it
     * returned earlier is overwritten by the next call.
     */
    public ArrayList<Topics> filteredSuggestions = new ArrayList<>();
    /**
     * Ids of the chosen topics, used as a set (key and value are both the id) for the duplicate
     * check and the five-topic limit in addTopic.
     */
    public HashMap<String, String> selectedTopicIds = new HashMap<>();
    /**
     * Latest raw text of the search field, rewritten on every edit.
     */
    public String searchText = "";
    LinearLayoutManager layoutManager;
    AdapterSuggestedTopics suggestedAdapter;
    AdapterSelectedTopics selectedAdapter;
    ArrayList<String> topicNames = new ArrayList<>();

    /**
     * Analytics context read from the launch bundle and attached to each topic-added event; it
     * stays an empty string when no bundle was passed.
     */
    String entryId = "";
    String entryType = "";


    @Override
    protected int contentViewId() {
        return R.layout.activity_add_topics;
    }

    @Override
    protected void viewInitialized() {

        // Preselected topics arrive as a JSON array string. Each one goes into both
        // selectedTopicIds and selectedTopics, so the later duplicate check and the five-topic
        // limit count them.
        if (intentBundle != null) {
            entryId = intentBundle.getString(AnalyticsKeys.ENTRY_ID);
            entryType = intentBundle.getString(AnalyticsKeys.ENTRY_TYPE);

            if (!AppUtils.isEmpty(intentBundle.getString("TOPICSLIST", ""))) {
                // The TypeToken captures ArrayList<Topics> so that Gson builds Topics objects
                // rather than generic maps.
                List<Topics> data = JsonUtils.getGson().<List<Topics>>fromJson(
                        intentBundle.getString("TOPICSLIST", ""), new TypeToken<ArrayList<Topics>>() {
                        }.getType());
                if (!AppUtils.isEmpty(data)) {
                    for (Topics topic : data) {
                        selectedTopicIds.put(topic.getId(), topic.getId());
                        selectedTopics.add(topic);

                    }
                    if (!AppUtils.isEmpty(selectedTopics)) {
                        selectedTopicsView.setVisibility(View.VISIBLE);
                        // On this path selectedAdapter has not been created yet, so the first
                        // branch builds it and attaches it to topicsRecyclerView.
                        if (selectedAdapter == null) {
                            selectedAdapter = new AdapterSelectedTopics(mContextActivity, selectedTopics, ActivityAddTopics.this);
                            AppUtils.setupLinearLayout(mContextActivity, topicsRecyclerView, selectedAdapter);
                            selectedAdapter.notifyDataSetChanged();
                        } else {
                            selectedAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        }


        // Keeps the search text on a single line that scrolls sideways instead of wrapping.
        searchView.setHorizontallyScrolling(true);
        // Done starts hidden, even when topics were preselected, until addTopic or removeTopic
        // finds a non-empty selection.
        topDoneButton.setVisibility(View.GONE);
        prefUtils = SharedPrefUtils.getInstance(ActivityAddTopics.this);
        layoutManager = new LinearLayoutManager(mContextActivity, LinearLayoutManager.VERTICAL, false);
        suggestionsRecyclerView.setLayoutManager(layoutManager);
        suggestedAdapter = new AdapterSuggestedTopics(mContextActivity, suggestedTopics, ActivityAddTopics.this);
        suggestionsRecyclerView.setAdapter(suggestedAdapter);
        suggestionsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hide the keyboard once the suggestions are scrolled noticeably
                if (layoutManager != null) {
                    // Only vertical moves larger than dp_2 in either direction dismiss the
                    // keyboard, so small jitters are ignored. For example, if dp_2 resolves to 4
                    // px, a dy of 3 keeps the keyboard open and a dy of -5 hides it.
                    if (dy > getResources().getDimensionPixelSize(R.dimen.dp_2) || dy < -getResources().getDimensionPixelSize(R.dimen.dp_2)) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                }
            }
        });
        // A selected-topics adapter is built over the same selectedTopics list and attached to
        // topicsRecyclerView, replacing any adapter created above for preselected topics.
        selectedAdapter = new AdapterSelectedTopics(mContextActivity, selectedTopics, ActivityAddTopics.this);
        AppUtils.setupLinearLayout(mContextActivity, topicsRecyclerView, selectedAdapter);

        setupSearchListeners();
    }

    public void setupSearchListeners() {

        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Done and Go actions are consumed and return true; every other action returns
                // false and falls through to the default handling.
                boolean handled = false;
                if(actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_GO) {

                    handled = true;
                    if(searchView.getText().toString().trim().length()>0){
                    }
                }

                return handled;
            }
        });
        setupTextWatcher();
    }

    private void setupTextWatcher() {

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String searchString = editable.toString();
                searchText = searchString;

                // Whitespace-only text clears the suggestions and shows the placeholder. A
                // debounced search still queued then reads a blank field, and fetchSuggestions
                // returns without making a request.
                if (searchString.trim().length() <= 0) {
                    suggestedTopics = new ArrayList<>();
                    suggestedAdapter.addtoData(suggestedTopics);
                    suggestionsRecyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyText.setText("Suggested topics will \n appear here");

                } else {
                    if (searchString.trim().length() > 0) {
                        emptyView.setVisibility(View.GONE);
                        suggestionsRecyclerView.setVisibility(View.VISIBLE);
                        // The untrimmed text is passed here, but the search that eventually runs
                        // rereads and trims the field, so only its latest content counts.
                        scheduleSearch(editable.toString());

                    } else {
                        suggestedAdapter.removeAll();

                    }
                }

            }
        });
    }


    private void scheduleSearch(String searchString) {

        // Debounce: only the last input within 500 ms triggers a search
        if (searchString.trim().length() > 0) {
            // Removing the queued message restarts the 500 ms wait on each keystroke. For example,
            // typing "abc" quickly ends in a single search about 500 ms after the "c".
            searchHandler.removeMessages(100);
            // The text travels in msg.obj, but handleMessage ignores it and calls
            // searchWhenOnline, which reads the field directly.
            Message msg = searchHandler.obtainMessage(100, searchString);
            searchHandler.sendMessageDelayed(msg, 500L);
        }
    }


    /**
     * When no network is available the search is skipped without any message to the user.
     */
    private void searchWhenOnline() {
        if (CommonUtils.isNetworkAvailable(mContextActivity))
            fetchSuggestions(searchView.getText().toString().trim());
    }


    private void fetchSuggestions(String query) {

        // Queries of two characters or fewer are dropped: "ab" sends nothing and "abc" is the
        // first to reach the API. The progress bar is left as it was.
        if (query.isEmpty() || query.length() <= 2) return;

        progressBar.setVisibility(View.VISIBLE);
        suggestionsRecyclerView.setVisibility(View.VISIBLE);
        // Results return through the callbacks below, and each one touches the views only while
        // isOnScreen is true.
        ApiClient.getService(prefUtils).getTopicSuggestions(query).enqueue(new ApiCallback(mContextActivity, false, true, ApiConstants.TOPIC_SUGGESTIONS, "blocking") {
            @Override
            protected void onSuccessStatus200(Object object) {
                // The success body is cast to ModalTopicSuggestionsList, so the service call must
                // produce that type.
                applySuggestions((ModalTopicSuggestionsList) object);
            }


            protected void applySuggestions(ModalTopicSuggestionsList suggestions) {
                if (isOnScreen) {
                    progressBar.setVisibility(View.GONE);
                    // A non-empty response replaces the list contents. When topics are already
                    // selected, entries equal to a selected topic are removed first through
                    // filterNewSuggestions.
                    if (!AppUtils.isEmpty(suggestions.getSuggestions())) {
                        suggestionsRecyclerView.setVisibility(View.VISIBLE);
                        suggestedAdapter.removeAll();
                        if ((!AppUtils.isEmpty(selectedTopics))) {
                            suggestedAdapter.addtoData(filterNewSuggestions(suggestions.getSuggestions()));
                        } else {
                            suggestedAdapter.addtoData(suggestions.getSuggestions());
                        }
                    } else {
                        // An empty response shows "No Topics Found" and leaves the adapter cleared
                        // and then given the empty response list.
                        suggestionsRecyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        emptyText.setText("No Topics Found");
                        suggestedAdapter.removeAll();
                        suggestedAdapter.addtoData(suggestions.getSuggestions());
                    }
                }

            }

            @Override
            protected void onSuccessStatus200Null() {
                // A 200 response with no body only hides the progress bar, and the previous
                // suggestions stay on screen.
                if(isOnScreen) {
                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                // After the base handling, this clears isOnProcess and shows the status code and
                // message to the user.
                super.onSuccessStatusNon200(statusCode, message);
                if(isOnScreen) {
                    progressBar.setVisibility(View.GONE);
                    isOnProcess = false;
                    CommonUtils.showMessage(statusCode, message, mContextActivity);
                }
            }

        });

    }


    /**
     * Adds a chosen suggestion unless five ids are already held or its id is already present;
     * either refusal shows a toast. On success the list scrolls to the new last item, the search
     * field is cleared and a topic-added analytics event is sent. For example, with five ids held,
     * a sixth call only shows the limit toast.
     */
    public void addTopic(Topics suggestion) {
        // The selected panel is shown even when the topic is refused.
        selectedTopicsView.setVisibility(View.VISIBLE);
        if (selectedTopicIds.size() < 5) {
            if (!selectedTopicIds.containsKey(suggestion.getId())) {
                selectedTopicIds.put(suggestion.getId(), suggestion.getId());
                selectedTopics.add(suggestion);
                selectedAdapter.notifyDataSetChanged();
                topicsRecyclerView.smoothScrollToPosition(selectedTopics.size() - 1);
                // Clearing the text fires afterTextChanged with blank text, which empties the
                // suggestions and shows the placeholder.
                searchView.setText("");
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(AnalyticsKeys.PROPERTY_ENTRY_ID, entryId);
                    jsonObject.put(AnalyticsKeys.PROPERTY_ENTRY_TYPE, entryType);
                    jsonObject.put(AnalyticsKeys.PROPERTY_TOPIC_NAME, suggestion.getName());


                    CommonUtils.trackEvent(mContextActivity, jsonObject, AnalyticsEvents.TOPIC_ADDED);


                } catch (Exception e) {
                    // Tracking failures are ignored
                }

            } else {
                AppUtils.showToast(mContextActivity, "Topic already added");
            }
        } else {
            AppUtils.showToast(mContextActivity, "We allow a maximum of 5 topics");
        }
        // Done visibility follows whether anything is selected, and it is checked after every
        // attempt, including refused ones.
        if (AppUtils.isEmpty(selectedTopics)) {
            topDoneButton.setVisibility(View.GONE);
        } else {
            topDoneButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the topic's id from selectedTopicIds, which frees a slot under the five-topic limit.
     * It then hides the panel and done button if selectedTopics is empty, or otherwise scrolls to
     * the list's last item.
     */
    public void removeTopic(Topics suggestedTopic) {
        selectedTopicIds.remove(suggestedTopic.getId());

        if (AppUtils.isEmpty(selectedTopics)) {
            selectedTopicsView.setVisibility(View.GONE);
            topDoneButton.setVisibility(View.GONE);
        } else {
            topicsRecyclerView.smoothScrollToPosition(selectedTopics.size() - 1);
            topDoneButton.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers to the inflated layout; the fields stay
        // null until this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_button, R.id.top_done_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                // Leaving with a selection first asks for confirmation, and only the dialog's
                // left-action callback finishes the activity, without setting a result.
                if (!AppUtils.isEmpty(selectedTopics)) {
                    CommonUtils.showYesNoDialog(mContextActivity, "", "Discard added topics?", getResources().getString(R.string.cancel), "YES", new DialogClickListener() {
                        @Override
                        public void clickonButton(boolean leftaction) {
                            if (leftaction) {
                                finish();
                            }

                        }
                    });
                } else {
                    finish();
                }

                break;
            case R.id.top_done_button:
                Intent i = new Intent();
                Bundle b = new Bundle();
                // Returns selectedTopics as a JSON string under REQUEST_SELECT_TOPICS, in the same
                // Gson list format that is read from TOPICSLIST at launch.
                b.putString("REQUEST_SELECT_TOPICS", JsonUtils.getGson().toJson(selectedTopics));
                i.putExtras(b);
                setResult(RESULT_OK, i);
                finish();
                break;
            default:
                break;

        }
    }


    /**
     * Keeps the suggestions that are not equal to any selected topic, comparing through
     * Topics.equals via contains. For example, selected [A] and suggestions [A, B] give [B]; each
     * suggestion costs one scan of selectedTopics.
     */
    private List<Topics> filterNewSuggestions(List<Topics> suggestions) {
        filteredSuggestions.clear();
        for (Topics suggestion : suggestions) {
            if (!selectedTopics.contains(suggestion)) {
                filteredSuggestions.add(suggestion);
            }
        }
        return filteredSuggestions;
    }


    /**
     * Created while the activity is constructed, so the no-argument Handler uses the main thread's
     * Looper and the search may touch views. Any message it receives starts a search, and
     * scheduleSearch only posts what 100.
     */
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            searchWhenOnline();
        }
    };
}
