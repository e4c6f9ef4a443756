/*
 * Delivers a loaded list of SuggestionItem entries to the caller in one callback.
 */
package com.fennovel.baidu.listener;

import com.fennovel.baidu.map.SuggestionItem;

import java.util.List;

public interface TrackListener
{
	void onSuggestionsLoaded(List<SuggestionItem> suggestions);
}
