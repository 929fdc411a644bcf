CREATE TABLE categories (id INTEGER PRIMARY KEY, name TEXT, total_jokes INTEGER, image TEXT);
CREATE TABLE jokes (id INTEGER PRIMARY KEY, title TEXT, category INTEGER, description TEXT, favorite INTEGER);
INSERT INTO categories VALUES (1, 'د ښوونځي ټوکې', 3, 'category_school');
INSERT INTO categories VALUES (2, 'ملا نصرالدین', 2, 'category_mullah');
INSERT INTO jokes VALUES (1, 'مڼې', 1, 'ښوونکي وپوښتل: که زه پنځه مڼې ولرم او درې یې تا ته درکړم، څو به پاتې شي؟ زده کوونکي وویل: تاسو به هېڅکله ما ته درې مڼې رانکړئ.', 0);
INSERT INTO jokes VALUES (2, 'ازموینه', 1, 'پلار وپوښتل: ازموینه دې څنګه وه؟ زوی وویل: پوښتنې اسانې وې، خو ځوابونه ګران وو.', 0);
INSERT INTO jokes VALUES (3, 'کورنی کار', 1, 'ښوونکي وپوښتل: کورنی کار دې ولې نه دی کړی؟ زده کوونکي وویل: ځکه چې زه په لیلیه کې اوسېږم.', 0);
INSERT INTO jokes VALUES (4, 'ورک خر', 2, 'د ملا نصرالدین خر ورک شو او هغه خدای ته شکر وویست. خلکو وپوښتل: ولې؟ ملا وویل: ښه شو چې زه پرې سپور نه وم، ګنې زه به هم ورک وای.', 0);
INSERT INTO jokes VALUES (5, 'لمر او سپوږمۍ', 2, 'یو چا له ملا وپوښتل: لمر ښه دی که سپوږمۍ؟ ملا وویل: سپوږمۍ، ځکه د شپې رڼا کوي چې تیاره وي، لمر خو د ورځې راځي چې هسې هم رڼا وي.', 0);
