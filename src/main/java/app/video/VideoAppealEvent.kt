package app.video

/** The event the appeal posts is the one the asset list reloads on (AssetFeedModel.onReportEvent). */
typealias VideoAppealEvent = ReportEvent
