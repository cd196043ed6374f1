-- The dictionary that the app copies from assets/newdata.db; the build turns this text into it.
-- Word ids run from 334 to 147254 in word order. A word's senses are stored in defs under the id
-- words.id * words.id - words.id + 2, the key that DatabaseHelper's queries join on.
-- examples and synonyms hold one entry a line, or '' when there are none.
CREATE TABLE words (id INTEGER PRIMARY KEY, word TEXT, word2 TEXT);
CREATE TABLE defs (id INTEGER, category TEXT, definition TEXT, examples TEXT, synonyms TEXT);
CREATE INDEX defs_id ON defs (id);
CREATE TABLE fav (id INTEGER PRIMARY KEY, date TEXT);
CREATE TABLE hist (id INTEGER PRIMARY KEY, date TEXT);

INSERT INTO words VALUES
(334, 'abandon', 'abandon'),
(1208, 'aesthetic', 'esthetic'),
(2871, 'anchor', 'anchor'),
(9411, 'bright', 'bright'),
(15027, 'calm', 'calm'),
(21960, 'colour', 'color'),
(30412, 'dwell', 'dwell'),
(38176, 'eager', 'eager'),
(45093, 'fable', 'fable'),
(52380, 'gentle', 'gentle'),
(60244, 'grey', 'gray'),
(68519, 'harbour', 'harbor'),
(76033, 'island', 'island'),
(84120, 'jolly', 'jolly'),
(92467, 'kindle', 'kindle'),
(100358, 'lantern', 'lantern'),
(108742, 'meadow', 'meadow'),
(116905, 'quickly', 'quickly'),
(124311, 'ripple', 'ripple'),
(132650, 'swiftly', 'swiftly'),
(140208, 'timber', 'timber'),
(147254, 'zephyr', 'zephyr');

CREATE TEMP TABLE senses (word TEXT, category TEXT, definition TEXT, examples TEXT, synonyms TEXT);
INSERT INTO senses VALUES
('abandon', 'Verb', 'to leave someone or something behind and not come back', 'they had to abandon the car in the snow', 'desert
leave'),
('abandon', 'Noun', 'a free and careless way of acting, without holding back', 'the children danced with abandon', 'recklessness'),
('abandon', 'Verb', 'to give up a plan or an activity before it is finished', 'the match was abandoned because of rain
we abandoned the search at dusk', 'drop
quit'),
('aesthetic', 'Adjective', 'having to do with beauty and how things look', 'the room has little aesthetic appeal', 'artistic'),
('aesthetic', 'Noun', 'the ideas about beauty that guide an artist or a style', 'a plain, modern aesthetic', ''),
('anchor', 'Noun', 'a heavy hook on a chain that keeps a boat from drifting', 'the crew dropped anchor in the bay', ''),
('anchor', 'Verb', 'to hold something firmly in place', 'the tent was anchored with pegs', 'fasten
secure'),
('bright', 'Adjective', 'giving out or reflecting much light', 'a bright summer morning', 'shining
vivid'),
('bright', 'Adjective', 'quick to learn and understand', 'a bright pupil', 'clever'),
('bright', 'Adverb', 'in a way that gives much light', 'the fire burned bright', ''),
('calm', 'Adjective', 'quiet and still, without wind or waves', 'the sea was calm all night', 'still
tranquil'),
('calm', 'Noun', 'a time of peace and quiet', 'the calm before the storm', ''),
('calm', 'Verb', 'to make someone less upset or excited', 'she calmed the crying baby', 'soothe'),
('colour', 'Noun', 'the look that light gives a thing, such as red or blue', 'what colour is your coat?', 'hue
shade'),
('colour', 'Verb', 'to give something a colour', 'the child coloured the sky purple', ''),
('dwell', 'Verb', 'to live in a place', 'they dwell in a small hut by the river', 'reside'),
('dwell', 'Verb', 'to keep thinking or talking about something, mostly something sad', 'do not dwell on your mistakes', ''),
('eager', 'Adjective', 'wanting very much to do or have something', 'eager to help', 'keen
willing'),
('fable', 'Noun', 'a short story, often with animals, that teaches a lesson', 'the fable of the ant and the grasshopper', 'tale'),
('gentle', 'Adjective', 'kind and careful, not rough', 'a gentle touch', 'tender'),
('gentle', 'Adjective', 'not strong or steep', 'a gentle breeze
a gentle slope', 'mild'),
('grey', 'Adjective', 'of the colour between black and white, like ash', 'a grey sky', ''),
('grey', 'Noun', 'the colour of ash or of clouds before rain', '', ''),
('harbour', 'Noun', 'a sheltered stretch of water where ships can stay safely', 'the boats came back to the harbour', 'port'),
('harbour', 'Verb', 'to keep a thought or feeling in your mind for a long time', 'to harbour a grudge', ''),
('island', 'Noun', 'a piece of land with water all around it', 'a small island in the lake', 'isle'),
('jolly', 'Adjective', 'happy and cheerful', 'a jolly old man', 'merry'),
('jolly', 'Adverb', 'very (informal)', 'jolly good', ''),
('kindle', 'Verb', 'to make a fire start to burn', 'we kindled a fire with dry twigs', 'light
ignite'),
('kindle', 'Verb', 'to make a feeling begin', 'the trip kindled her love of travel', 'spark'),
('lantern', 'Noun', 'a lamp in a case with a handle, that can be carried', 'he lit the lantern and went out', ''),
('meadow', 'Noun', 'a field of grass and wild flowers', 'cows grazing in the meadow', 'field'),
('quickly', 'Adverb', 'at a fast speed', 'she walked quickly to the station', 'fast
rapidly'),
('quickly', 'Adverb', 'after only a short time', 'he quickly agreed', 'soon'),
('ripple', 'Noun', 'a small wave on the surface of water', 'ripples spread across the pond', 'wavelet'),
('ripple', 'Verb', 'to move in small waves', 'the flag rippled in the wind', ''),
('swiftly', 'Adverb', 'very fast, or very soon', 'the river flowed swiftly', 'rapidly'),
('timber', 'Noun', 'wood cut and made ready for building', 'a house built of timber', 'lumber'),
('zephyr', 'Noun', 'a soft, gentle wind', 'a warm zephyr from the west', 'breeze');

INSERT INTO defs
SELECT w.id * w.id - w.id + 2, s.category, s.definition, s.examples, s.synonyms
FROM senses s JOIN words w ON w.word = s.word
ORDER BY s.rowid;
