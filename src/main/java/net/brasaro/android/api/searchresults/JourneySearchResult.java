/*
 * Holds one itinerary's outbound and inbound segments, its booking options, a share link and two
 * flags, all fixed at construction. Its metadata, options and segments are Serializable too, so
 * the whole result can be serialized in one piece. getItineraryOptions returns the same list as
 * getOptions.
 */
package net.brasaro.android.api.searchresults;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.brasaro.android.api.model.journeydetails.ItineraryOption;
import net.brasaro.android.api.model.journeydetails.ItinerarySeg;

/**
 * The details of one itinerary as the search engine found them so far: its legs, its booking
 * options and the link to share it.
 */
public final class JourneySearchResult implements Serializable, SearchResult {
    private static final long serialVersionUID = 1L;

    private final SearchResultMetadata metadata;
    private final List<ItinerarySeg> outboundSegments;
    private final List<ItinerarySeg> inboundSegments;
    private final List<ItineraryOption> options;
    private final String shareUrl;
    private final boolean usesOptionLinks;
    private final boolean complete;

    public JourneySearchResult(SearchResultMetadata metadata, List<ItinerarySeg> outboundSegments,
            List<ItinerarySeg> inboundSegments, List<ItineraryOption> options, String shareUrl,
            boolean usesOptionLinks, boolean complete) {
        this.metadata = metadata;
        this.outboundSegments = outboundSegments;
        this.inboundSegments = inboundSegments;
        this.options = options;
        this.shareUrl = shareUrl;
        this.usesOptionLinks = usesOptionLinks;
        this.complete = complete;
    }

    @Override
    public final SearchResultMetadata getMetadata() {
        return metadata;
    }

    public final List<ItinerarySeg> getOutboundSegments() {
        return outboundSegments;
    }

    public final List<ItinerarySeg> getInboundSegments() {
        return inboundSegments;
    }

    public final List<ItineraryOption> getOptions() {
        return options;
    }

    public final List<ItineraryOption> getItineraryOptions() {
        return getOptions();
    }

    /**
     * Collects the distinct agent ids across the options, skipping options that have no agent, and
     * treats zero or one id as a single agent. Agents with ids 5, 5 and none give the set {5} and
     * true; ids 5 and 7 give false; an empty option list gives true.
     */
    public final boolean hasSingleAgent() {
        Set<Integer> agentIds = new HashSet<Integer>();
        for (ItineraryOption option : options) {
            if (option.getAgent() != null) {
                agentIds.add(option.getAgent().getId());
            }
        }
        return agentIds.size() <= 1;
    }

    public final String getShareUrl() {
        return shareUrl;
    }

    public final boolean usesOptionLinks() {
        return usesOptionLinks;
    }

    @Override
    public final boolean isComplete() {
        return complete;
    }
}
