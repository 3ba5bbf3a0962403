CREATE TABLE storyname (
    _id INTEGER PRIMARY KEY,
    story_name TEXT NOT NULL,
    open_page INTEGER NOT NULL DEFAULT 0
);
CREATE TABLE story (
    _id INTEGER NOT NULL,
    storyid INTEGER NOT NULL REFERENCES storyname (_id),
    chapter_name TEXT NOT NULL,
    content TEXT NOT NULL,
    PRIMARY KEY (storyid, _id)
);
INSERT INTO storyname (_id, story_name, open_page) VALUES
    (1, 'Khadijah bint Khuwaylid<br><small>The first to believe</small>', 0),
    (2, 'Aishah bint Abi Bakr<br><small>The teacher of the believers</small>', 0),
    (3, 'Hafsah bint Umar<br><small>The keeper of the written pages</small>', 0);
INSERT INTO story (_id, storyid, chapter_name, content) VALUES
    (1, 1, 'A trader of Makkah', '<p>Khadijah was a widow of noble family who ran her own caravans between Makkah and Syria.</p><p>People called her <b>at-Tahirah</b>, the pure one, for her honesty in trade.</p>'),
    (2, 1, 'The trusted agent', '<p>She hired a young man known as <i>al-Amin</i>, the trustworthy, to lead a caravan north.</p><p>He came back with twice the usual profit, and her servant told of his good manners on the road.</p>'),
    (3, 1, 'Marriage and the first revelation', '<p>Khadijah proposed marriage to him, and they lived together for twenty-five years.</p><p>When he came home trembling from the cave of Hira, she covered him, comforted him and was the first to believe.</p>'),
    (4, 1, 'The year of sorrow', '<p>She spent her wealth to support the believers through the years of the boycott.</p><p>Her death, in the same year as that of Abu Talib, was remembered as the year of sorrow.</p>'),
    (1, 2, 'A daughter of the first companion', '<p>Aishah was the daughter of Abu Bakr, who was the closest friend of the Prophet.</p><p>She grew up in a house of early believers in Makkah.</p>'),
    (2, 2, 'Life in Madinah', '<p>In Madinah her small room stood beside the mosque.</p><p>She listened closely and remembered what she heard and saw.</p>'),
    (3, 2, 'A teacher for generations', '<p>After the Prophet died, companions and students came to ask her about his life.</p><p>Thousands of narrations are reported from her, and many scholars learned from her.</p>'),
    (1, 3, 'The daughter of Umar', '<p>Hafsah was the daughter of Umar ibn al-Khattab. Her first husband died of wounds after the battle of Badr.</p><p>She later married the Prophet and was known for fasting and prayer.</p>'),
    (2, 3, 'The keeper of the pages', '<p>The pages on which the Quran was first gathered were given into her care.</p><p>When copies were made for the cities, they were made from the pages that she kept.</p>');
