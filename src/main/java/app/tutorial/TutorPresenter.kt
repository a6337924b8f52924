package app.tutorial

/** What the tutorial views hand their clicks to; TutorialContext is the one kind. */
interface TutorPresenter
