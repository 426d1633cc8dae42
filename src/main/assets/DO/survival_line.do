# survival dead line: thin glowing horizontal line, continuous
texture /DO/tex/spark.png
loop 1
emit 0
burst 20
rate 20
life 400
speed 0 0.1
angle 0 360
gravity 0
size 0.25 0.15
color E0FF5030 00FF5030
area 14 0.1
additive 1
follow 1
