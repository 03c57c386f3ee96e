package com.pelneren.moss.common.model

/** Marks an item of a pager or list that the adapters tell apart from the others. */
interface Unique
