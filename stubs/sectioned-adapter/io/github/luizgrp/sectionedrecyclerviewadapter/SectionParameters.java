/*
 * Stand-in for the sectioned RecyclerView adapter library (io.github.luizgrp), whose
 * support-library line is not served: the layouts that one section inflates.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

public final class SectionParameters {

    final int itemResourceId;
    final Integer headerResourceId;
    final Integer emptyResourceId;

    private SectionParameters(Builder builder) {
        itemResourceId = builder.itemResourceId;
        headerResourceId = builder.headerResourceId;
        emptyResourceId = builder.emptyResourceId;
    }

    /**
     * This stub's builder takes only header and empty layouts. The library's builder also takes
     * footer, loading and failed layouts.
     */
    public static class Builder {
        private final int itemResourceId;
        private Integer headerResourceId;
        private Integer emptyResourceId;

        public Builder(int itemResourceId) {
            this.itemResourceId = itemResourceId;
        }

        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        public Builder emptyResourceId(int emptyResourceId) {
            this.emptyResourceId = emptyResourceId;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
