package media

/**
 * Posted on the EventBus to ask the open creation page to show the image picker again (for
 * example after the user chose to change the detected character).
 */
class ShowImageSelectDialogEvent
