package uni.UNIBA8A23F

// ==================== Game settings keys ====================

val STREAMING_KEY = "game_streaming_enabled"
val STORY_FONT_SIZE_KEY = "game_story_font_size"
val STORY_FONT_FAMILY_KEY = "game_story_font_family"
val NARRATIVE_PERSON_KEY = "game_narrative_person"
